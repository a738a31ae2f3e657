/*
 * A page of hot-list BigV entries together with the cursor string for this request, in the same
 * list-plus-cursor shape as the other list responses here, filled through the nested Builder.
 */
package vchat.core.bigv;

import java.io.Serializable;
import java.util.List;

import vchat.core.metadata.BigV;

public class HomepageHotListResponse implements Serializable {

    /**
     * 大V列表
     */
    public List<BigV> list;
    /**
     * 本次请求的游标
     */
    public String cursor;

    public static class Builder {

        private List<BigV> list;
        private String cursor;

        public Builder setList(List<BigV> list) {
            this.list = list;
            return this;
        }

        public Builder setCursor(String cursor) {
            this.cursor = cursor;
            return this;
        }

        /**
         * build() shares the list reference with the builder instead of copying it, so changes to
         * the list passed in are visible through the response.
         */
        public HomepageHotListResponse build() {
            HomepageHotListResponse bean = new HomepageHotListResponse();
            bean.list = list;
            bean.cursor = cursor;
            return bean;
        }
    }

}
