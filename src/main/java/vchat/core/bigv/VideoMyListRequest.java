/*
 * Carries a uid, a cursor string and a size count, set through the Builder. build() copies the
 * three values into a new request. An unset cursor is null, unset ints are 0, and nothing here
 * checks any of them.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class VideoMyListRequest implements Serializable {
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

        public VideoMyListRequest build() {
            VideoMyListRequest request = new VideoMyListRequest();
            request.uid = uid;
            request.cursor = cursor;
            request.size = size;
            return request;
        }
    }

}
