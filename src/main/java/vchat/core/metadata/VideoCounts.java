/*
 * Serializable set of per-video counters (follow, view, share and gain) plus an isFollow flag. A
 * chained Builder stages the five values and build() copies them into a new VideoCounts.
 */
package vchat.core.metadata;

import java.io.Serializable;

/**
 * 短视频统计
 */
public class VideoCounts implements Serializable {
    /**
     * Each counter is a 32-bit int with no range check, so the largest value it can hold is
     * 2147483647.
     */
    public int follow;
    public int view;
    public int share;
    public int gain;
    public boolean isFollow;

    public static class Builder {
        private int follow;
        private int view;
        private int share;
        private int gain;
        private boolean isFollow;

        public Builder setFollow(int follow) {
            this.follow = follow;
            return this;
        }

        public Builder setView(int view) {
            this.view = view;
            return this;
        }

        public Builder setShare(int share) {
            this.share = share;
            return this;
        }

        public Builder setGain(int gain) {
            this.gain = gain;
            return this;
        }

        public Builder setIsFollow(boolean isFollow) {
            this.isFollow = isFollow;
            return this;
        }

        /**
         * Counters left unset come out as 0, and isFollow as false.
         */
        public VideoCounts build() {
            VideoCounts videoCounts = new VideoCounts();
            videoCounts.follow = follow;
            videoCounts.view = view;
            videoCounts.share = share;
            videoCounts.gain = gain;
            videoCounts.isFollow = isFollow;
            return videoCounts;
        }

    }

}
