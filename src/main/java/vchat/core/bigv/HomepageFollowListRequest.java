/*
 * Request for a page of followed accounts for the user uid, paged by a cursor string and a page
 * size. The nested Builder stages the three values, and build() copies them into a new request.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class HomepageFollowListRequest implements Serializable {
    /**
     * 当前用户的uid
     */
    public int uid;
    /**
     * 请求的游标
     */
    public String cursor;
    /**
     * 请求列表大小
     */
    public int size;

    public static class Builder {

        private int uid;
        private String cursor;
        private int size;

        public Builder setUid(int uid) {
            this.uid = uid;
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
         * If none of the setters are called, the result is uid 0, cursor null and size 0.
         */
        public HomepageFollowListRequest build() {
            HomepageFollowListRequest bean = new HomepageFollowListRequest();
            bean.uid = uid;
            bean.cursor = cursor;
            bean.size = size;
            return bean;
        }
    }

}
