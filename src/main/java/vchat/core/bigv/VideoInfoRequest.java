/*
 * Names one video by videoId. Builder.setVideoId stores the id, and build() copies it into a new
 * request; the id is 0 if the setter is skipped.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class VideoInfoRequest implements Serializable {
    public int videoId;

    public static class Builder {
        private int videoId;

        public Builder setVideoId(int videoId) {
            this.videoId = videoId;
            return this;
        }

        public VideoInfoRequest build() {
            VideoInfoRequest request = new VideoInfoRequest();
            request.videoId = videoId;
            return request;
        }
    }

}
