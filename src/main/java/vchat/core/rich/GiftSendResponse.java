/*
 * Returns the Gift involved in a send, assembled with a one-field Builder; setGift stores the
 * reference, and build() passes it on unchanged.
 */
package vchat.core.rich;

import java.io.Serializable;

import vchat.core.metadata.Gift;

public class GiftSendResponse implements Serializable {
    public Gift gift;

    public static class Builder {
        private Gift gift;

        public Builder setGift(Gift _g) {
            gift = _g;
            return this;
        }

        public GiftSendResponse build() {
            GiftSendResponse msg = new GiftSendResponse();
            msg.gift = gift;
            return msg;
        }
    }
}
