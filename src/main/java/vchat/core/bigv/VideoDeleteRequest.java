/*
 * Pairs a uid with the videoId to delete. Both go through the Builder, and build() copies them
 * into a new request. As with the other requests here, an int left unset is sent as 0 rather than
 * rejected.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class VideoDeleteRequest implements Serializable {
    public int uid;
    public int videoId;

    public static class Builder {
        private int uid;
        private int videoId;

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        public Builder setVideoId(int videoId) {
            this.videoId = videoId;
            return this;
        }

        public VideoDeleteRequest build() {
            VideoDeleteRequest request = new VideoDeleteRequest();
            request.uid = uid;
            request.videoId = videoId;
            return request;
        }
    }
}
