/*
 * Holds a uid, a cursor string and a size count, all set through the Builder. build() copies the
 * three values into a new request. A null cursor and a size of 0 are passed on unchanged, because
 * nothing here checks them.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class VideoFollowRequest implements Serializable {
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

        public VideoFollowRequest build() {
            VideoFollowRequest request = new VideoFollowRequest();
            request.uid = uid;
            request.cursor = cursor;
            request.size = size;
            return request;
        }
    }

}
