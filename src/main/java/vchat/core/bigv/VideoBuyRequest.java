/*
 * Pairs a videoId with a uid for a purchase, set through the Builder. build() copies both ints
 * into a new request, and either one left unset is 0.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class VideoBuyRequest implements Serializable {
    public int videoId;
    public int uid;

    public static class Builder {
        private int videoId;
        private int uid;

        public Builder setVideoId(int videoId) {
            this.videoId = videoId;
            return this;
        }

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        public VideoBuyRequest build() {
            VideoBuyRequest request = new VideoBuyRequest();
            request.videoId = videoId;
            request.uid = uid;
            return request;
        }
    }

}
