/*
 * Serializable playback details for a video: an id, a URL, a title, a paid flag, a coin price and
 * an author int. A chained Builder stages the six values and build() copies them into a new
 * VideoPlayInfo without checks.
 */
package vchat.core.metadata;

import java.io.Serializable;

/**
 * 视频播放信息
 */
public class VideoPlayInfo implements Serializable {
    public String id;
    public String url;
    public String title;
    public boolean isPay;
    public int coin;
    /**
     * Held as an int rather than a User, so this class carries no user details for it.
     */
    public int author;

    public static class Builder {
        private String id;
        private String url;
        private String title;
        private boolean isPay;
        private int coin;
        private int author;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setIsPay(boolean isPay) {
            this.isPay = isPay;
            return this;
        }

        public Builder setCoin(int coin) {
            this.coin = coin;
            return this;
        }

        public Builder setAuthor(int author) {
            this.author = author;
            return this;
        }

        /**
         * isPay and coin are stored independently; nothing here ties a price to the paid flag.
         */
        public VideoPlayInfo build() {
            VideoPlayInfo videoPlayInfo = new VideoPlayInfo();
            videoPlayInfo.id = id;
            videoPlayInfo.url = url;
            videoPlayInfo.title = title;
            videoPlayInfo.isPay = isPay;
            videoPlayInfo.coin = coin;
            videoPlayInfo.author = author;
            return videoPlayInfo;
        }

    }

}
