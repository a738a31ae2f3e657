/*
 * Holds only a uid, which Builder.setUid sets and build() copies into a new request. If the setter
 * is skipped, uid stays 0.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class VideoUploadInitRequest implements Serializable {
    public int uid;

    public static class Builder {
        private int uid;

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        public VideoUploadInitRequest build() {
            VideoUploadInitRequest request = new VideoUploadInitRequest();
            request.uid = uid;
            return request;
        }
    }

}
