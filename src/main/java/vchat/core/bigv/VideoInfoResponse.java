/*
 * Wraps one Video, which Builder.setInfo sets and build() stores by reference in a new response.
 * info is null if the setter is never called.
 */
package vchat.core.bigv;

import java.io.Serializable;

import vchat.core.metadata.Video;

public class VideoInfoResponse implements Serializable {
    public Video info;

    public static class Builder {
        private Video info;

        public Builder setInfo(Video info) {
            this.info = info;
            return this;
        }

        public VideoInfoResponse build() {
            VideoInfoResponse response = new VideoInfoResponse();
            response.info = info;
            return response;
        }
    }

}
