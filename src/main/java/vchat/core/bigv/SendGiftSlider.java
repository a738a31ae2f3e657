/*
 * Bundles a User, a Gift and an int count, num, for one gift send. The nested Builder stages all
 * three, and build() copies them into a new instance.
 */
package vchat.core.bigv;

import java.io.Serializable;

import vchat.core.metadata.Gift;
import vchat.core.metadata.User;

public class SendGiftSlider implements Serializable {
    /**
     * 用户信息
     */
    public User user;
    /**
     * 礼物信息
     */
    public Gift gift;
    /**
     * 礼物数量
     */
    public int num;

    public static class Builder {

        private User user;
        private Gift gift;
        /**
         * num has no range check here, so it is 0 when not set, and negative values pass through
         * unchanged.
         */
        private int num;

        public Builder setUser(User user) {
            this.user = user;
            return this;
        }

        public Builder setGift(Gift gift) {
            this.gift = gift;
            return this;
        }

        public Builder setNum(int num) {
            this.num = num;
            return this;
        }

        public SendGiftSlider build() {
            SendGiftSlider bean = new SendGiftSlider();
            bean.user = user;
            bean.gift = gift;
            bean.num = num;
            return bean;
        }
    }

}
