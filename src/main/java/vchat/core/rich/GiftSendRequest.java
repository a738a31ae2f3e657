/*
 * Describes a gift being sent: the sender uid, the receiving uid, the gift id, a count, the trade
 * channel and a video id. The Builder's setters each store one value and return the builder for
 * chaining, and build() copies all six into a new request. Ints that are not set stay 0 and the
 * channel stays null. No value is range-checked, so a zero or negative num passes through.
 */
package vchat.core.rich;

import java.io.Serializable;

import vchat.core.metadata.TradeChannel;

public class GiftSendRequest implements Serializable {
    public int uid;
    public int receiveUid;
    public int giftId;
    public int num;
    public TradeChannel channel;
    public int videoId;

    public static class Builder {
        private int uid;
        private int receiveUid;
        private int giftId;
        private int num;
        private TradeChannel channel;
        private int videoId;

        public Builder setUid(int _uid) {
            uid = _uid;
            return this;
        }

        public Builder setReceiveUid(int _receiveUid) {
            receiveUid = _receiveUid;
            return this;
        }

        public Builder setGiftId(int _giftId) {
            giftId = _giftId;
            return this;
        }

        public Builder setNum(int _num) {
            num = _num;
            return this;
        }

        public Builder setChannel(TradeChannel _channel) {
            channel = _channel;
            return this;
        }

        public Builder setVideoId(int _videoId) {
            videoId = _videoId;
            return this;
        }

        /**
         * Each call creates a fresh request, so one builder can produce several.
         */
        public GiftSendRequest build() {
            GiftSendRequest msg = new GiftSendRequest();
            msg.uid = uid;
            msg.receiveUid = receiveUid;
            msg.giftId = giftId;
            msg.num = num;
            msg.channel = channel;
            msg.videoId = videoId;
            return msg;
        }
    }
}
