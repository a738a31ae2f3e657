/*
 * Carries an edit of one video: the uid, the videoId, and a new title and coin. These are set
 * through the Builder and copied into a new request by build(); a title or coin that is never set
 * stays null.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class VideoEditRequest implements Serializable {
    public int uid;
    public int videoId;
    public String title;
    /**
     * coin is held as a String, so nothing here parses it or checks it as a number.
     */
    public String coin;

    public static class Builder {
        private int uid;
        private int videoId;
        private String title;
        private String coin;

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        public Builder setVideoId(int videoId) {
            this.videoId = videoId;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCoin(String coin) {
            this.coin = coin;
            return this;
        }

        public VideoEditRequest build() {
            VideoEditRequest request = new VideoEditRequest();
            request.uid = uid;
            request.videoId = videoId;
            request.title = title;
            request.coin = coin;
            return request;
        }
    }

}
