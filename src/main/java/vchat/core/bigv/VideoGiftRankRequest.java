/*
 * Holds a videoId and a size, both set through the Builder and copied by build(). Either value
 * left unset is 0, and neither is checked here.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class VideoGiftRankRequest implements Serializable {
    public int videoId;
    public int size;

    public static class Builder {
        private int videoId;
        private int size;

        public Builder setVideoId(int videoId) {
            this.videoId = videoId;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public VideoGiftRankRequest build() {
            VideoGiftRankRequest request = new VideoGiftRankRequest();
            request.videoId = videoId;
            request.size = size;
            return request;
        }
    }

}
