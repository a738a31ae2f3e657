/*
 * Request for a page of the new list: cursor and size page through it, and uid identifies the
 * current user. The nested Builder stages the three values, and build() copies them into a new
 * request.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class HomepageNewListRequest implements Serializable {
    /**
     * 本次请求的游标
     */
    public String cursor;
    /**
     * 本次请求的长度
     */
    public int size;
    /**
     * 当前用户uid
     */
    public int uid;

    public static class Builder {

        private String cursor;
        private int size;
        private int uid;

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

        /**
         * Unset values come out as a null cursor, with size and uid both 0; for example, setUid(5)
         * alone yields cursor null, size 0 and uid 5.
         */
        public HomepageNewListRequest build() {
            HomepageNewListRequest bean = new HomepageNewListRequest();
            bean.cursor = cursor;
            bean.size = size;
            bean.uid = uid;
            return bean;
        }
    }

}
