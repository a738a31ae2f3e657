/*
 * Request for a page of comments on the account given by bigvId, paged by a cursor string and a
 * page size, and built field by field through the nested Builder.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class BigVCommentRequest implements Serializable {

    /**
     * 大V的uid
     */
    public int bigvId;
    /**
     * 请求游标
     */
    public String cursor;
    /**
     * 请求列表大小
     */
    public int size;

    public static class Builder {

        private int bigvId;
        private String cursor;
        private int size;

        public Builder setBigvId(int bigvId) {
            this.bigvId = bigvId;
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

        /**
         * Unset ints come out as 0 and an unset cursor as null; for example, a builder given only
         * setBigvId(7) yields bigvId 7, size 0 and cursor null.
         */
        public BigVCommentRequest build() {
            BigVCommentRequest bean = new BigVCommentRequest();
            bean.bigvId = bigvId;
            bean.cursor = cursor;
            bean.size = size;
            return bean;
        }
    }

}
