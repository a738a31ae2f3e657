/*
 * Holds a uid, a cursor String and an int size, filled through the nested Builder's chained
 * setters and copied into a new request by build().
 */
package vchat.core.user;

import java.io.Serializable;

public class RelationFansListRequest implements Serializable {
    public int uid;
    public String cursor;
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

        public RelationFansListRequest build() {
            RelationFansListRequest request = new RelationFansListRequest();
            request.uid = uid;
            // The cursor reference is passed on as is, and it stays null if setCursor was never
            // called.
            request.cursor = cursor;
            request.size = size;
            return request;
        }
    }
}
