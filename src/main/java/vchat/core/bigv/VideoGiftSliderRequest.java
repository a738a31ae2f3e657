/*
 * Holds only a videoId. Builder.setVideoId stores it, and build() copies it into a new request,
 * leaving 0 if it was never set.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class VideoGiftSliderRequest implements Serializable {
    public int videoId;

    public static class Builder {
        private int videoId;

        public Builder setVideoId(int videoId) {
            this.videoId = videoId;
            return this;
        }

        public VideoGiftSliderRequest build() {
            VideoGiftSliderRequest request = new VideoGiftSliderRequest();
            request.videoId = videoId;
            return request;
        }
    }

}
