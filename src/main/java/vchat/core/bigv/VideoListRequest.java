/*
 * Carries a tagId, a uid, a cursor string and a size count, all set through the Builder in any
 * order. build() copies all four values into a new request, and none of them is validated here.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class VideoListRequest implements Serializable {
    public int tagId;
    /**
     * cursor has the same String type as the cursor VideoListResponse returns. It stays null until
     * setCursor is called, while size and tagId stay 0 until they are set.
     */
    public String cursor;
    public int size;
    public int uid;

    public static class Builder {
        private int tagId;
        private String cursor;
        private int size;
        private int uid;

        public Builder setTagId(int tagId) {
            this.tagId = tagId;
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

        public VideoListRequest build() {
            VideoListRequest request = new VideoListRequest();
            request.tagId = tagId;
            request.cursor = cursor;
            request.size = size;
            request.uid = uid;
            return request;
        }
    }

}
