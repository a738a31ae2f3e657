/*
 * Serializable short-video record grouping a BigV, a cover Image, a VideoPlayInfo and a
 * VideoCounts. A chained Builder stages the four parts and build() copies them into a new Video.
 */
package vchat.core.metadata;

import java.io.Serializable;

/**
 * 短视频
 */
public class Video implements Serializable {
    public BigV bigv;
    public Image cover;
    public VideoPlayInfo playInfo;
    public VideoCounts counts;

    public static class Builder {
        private BigV bigv;
        private Image cover;
        private VideoPlayInfo playInfo;
        private VideoCounts counts;

        public Builder setBigv(BigV bigv) {
            this.bigv = bigv;
            return this;
        }

        public Builder setCover(Image cover) {
            this.cover = cover;
            return this;
        }

        public Builder setPlayInfo(VideoPlayInfo playInfo) {
            this.playInfo = playInfo;
            return this;
        }

        public Builder setCounts(VideoCounts counts) {
            this.counts = counts;
            return this;
        }

        /**
         * Every part is passed by reference, so two videos built from one builder share the same
         * nested objects; any part never set is null.
         */
        public Video build() {
            Video video = new Video();
            video.bigv = bigv;
            video.cover = cover;
            video.playInfo = playInfo;
            video.counts = counts;
            return video;
        }

    }

}
