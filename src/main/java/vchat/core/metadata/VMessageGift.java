/*
 * Serializable gift payload linking a Gift, a BigV and a User, built through a chained Builder.
 */
package vchat.core.metadata;

import java.io.Serializable;

/**
 * 礼物消息
 */
public class VMessageGift implements Serializable {
    public Gift gift;
    public BigV bigv;      // 主播
    public User user;      // 用户

    /**
     * The builder fields are declared in the reverse of the outer class's order, but the setters
     * and build() match them by name, so that order has no effect.
     */
    public static class Builder {
        private User user;
        private BigV bigv;
        private Gift gift;

        public Builder setUser(User user) {
            this.user = user;
            return this;
        }

        public Builder setBigv(BigV bigv) {
            this.bigv = bigv;
            return this;
        }

        public Builder setGift(Gift gift) {
            this.gift = gift;
            return this;
        }

        public VMessageGift build() {
            VMessageGift messageGift = new VMessageGift();
            messageGift.user = user;
            messageGift.bigv = bigv;
            messageGift.gift = gift;
            return messageGift;
        }

    }

}
