/*
 * Search request that combines a keyword, a star value, and paging by cursor and size for the
 * requesting uid. The nested Builder stages all five values, and build() copies them into a new
 * request.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class HomepageSearchRequest implements Serializable {
    /**
     * 关键词
     */
    public String keyword;
    /**
     * 请求的游标
     */
    public String cursor;
    /**
     * 请求列表大小
     */
    public int size;
    /**
     * 请求的用户uid
     */
    public int uid;
    /**
     * 大V的星级
     */
    public int star;

    public static class Builder {

        /**
         * keyword is stored exactly as given, with no trimming and no empty-string check in this
         * builder.
         */
        private String keyword;
        private String cursor;
        private int size;
        private int uid;
        /**
         * star is a plain int with no range check, so an unset star reaches the request as 0, and
         * any value given is passed through unchanged.
         */
        private int star;

        public Builder setKeyword(String keyword) {
            this.keyword = keyword;
            return this;
        }

        public Builder setCursor(String cursor) {
            this.cursor = cursor;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        public Builder setStar(int star) {
            this.star = star;
            return this;
        }

        public HomepageSearchRequest build() {
            HomepageSearchRequest bean = new HomepageSearchRequest();
            bean.keyword = keyword;
            bean.cursor = cursor;
            bean.size = size;
            bean.uid = uid;
            bean.star = star;
            return bean;
        }
    }

}
