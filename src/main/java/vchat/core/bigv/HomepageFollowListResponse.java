/*
 * A page of BigV entries followed by the user, with a cursor string that matches the cursor field
 * of HomepageFollowListRequest, filled through the nested Builder.
 */
package vchat.core.bigv;

import java.io.Serializable;
import java.util.List;

import vchat.core.metadata.BigV;

public class HomepageFollowListResponse implements Serializable {
    /**
     * 关注的大V 列表
     */
    public List<BigV> list;
    /**
     * 请求列表的游标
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
         * The list is passed by reference, so the builder and every response it builds share the
         * same list.
         */
        public HomepageFollowListResponse build() {
            HomepageFollowListResponse bean = new HomepageFollowListResponse();
            bean.list = list;
            bean.cursor = cursor;
            return bean;
        }
    }

}
