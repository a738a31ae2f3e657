/*
 * Wraps a single VideoPlayInfo, which Builder.setVideoInfo sets and build() stores by reference in
 * a new response. videoInfo is null if that setter is skipped.
 */
package vchat.core.bigv;

import java.io.Serializable;

import vchat.core.metadata.VideoPlayInfo;

public class VideoBuyResponse implements Serializable {
    public VideoPlayInfo videoInfo;

    public static class Builder {
        private VideoPlayInfo videoInfo;

        public Builder setVideoInfo(VideoPlayInfo videoInfo) {
            this.videoInfo = videoInfo;
            return this;
        }

        public VideoBuyResponse build() {
            VideoBuyResponse response = new VideoBuyResponse();
            response.videoInfo = videoInfo;
            return response;
        }
    }

}
