/*
 * Carries a videoId, a uid and an int type, each set through the Builder in any order and copied
 * into a new request by build().
 */
package vchat.core.bigv;

import java.io.Serializable;

public class VideoLikeRequest implements Serializable {
    public int videoId;
    public int uid;
    /**
     * type is passed on as a raw int. Nothing here limits its values, and a type that was never
     * set is 0.
     */
    public int type;

    public static class Builder {
        private int videoId;
        private int uid;
        private int type;

        public Builder setVideoId(int videoId) {
            this.videoId = videoId;
            return this;
        }

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public VideoLikeRequest build() {
            VideoLikeRequest request = new VideoLikeRequest();
            request.videoId = videoId;
            request.uid = uid;
            request.type = type;
            return request;
        }
    }

}
