/*
 * Request for a page of the hot list: cursor and size page through it, and uid names the
 * requesting user. The nested Builder stages the three values, and build() copies them into a new
 * request.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class HomepageHotListRequest implements Serializable {

    /**
     * 客户端请求的游标
     */
    public String cursor;
    /**
     * 本次请求的size
     */
    public int size;
    /**
     * 请求的用户uid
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
         * Unset values come out as a null cursor, with size and uid both 0; for example,
         * setSize(20) alone yields cursor null, size 20 and uid 0.
         */
        public HomepageHotListRequest build() {
            HomepageHotListRequest bean = new HomepageHotListRequest();
            bean.cursor = cursor;
            bean.size = size;
            bean.uid = uid;
            return bean;
        }
    }

}
