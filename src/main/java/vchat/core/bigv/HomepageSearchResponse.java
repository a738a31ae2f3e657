/*
 * A page of BigV search results with the cursor for that page, which matches the cursor field of
 * HomepageSearchRequest in type, filled through the nested Builder.
 */
package vchat.core.bigv;

import java.io.Serializable;
import java.util.List;

import vchat.core.metadata.BigV;

public class HomepageSearchResponse implements Serializable {
    /**
     * 大V列表
     */
    public List<BigV> list;
    /**
     * 游标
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
         * The list reference is shared with the builder, not copied, so every response built from
         * one builder sees the same list.
         */
        public HomepageSearchResponse build() {
            HomepageSearchResponse bean = new HomepageSearchResponse();
            bean.list = list;
            bean.cursor = cursor;
            return bean;
        }
    }

}
