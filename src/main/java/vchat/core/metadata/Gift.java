/*
 * Serializable gift description with an id, numeric type, name, coin price, picture and
 * special-effect code. A chained Builder stages the six values and build() copies them into a new
 * Gift.
 */
package vchat.core.metadata;

import java.io.Serializable;

/**
 * 礼物
 */
public class Gift implements Serializable {
    public int id;
    /**
     * Plain int with no enum mapping here, unlike the code-based enums in this package.
     */
    public int type;               // 礼物类型
    public String name;
    /**
     * Coin amount as an int, stored as given with no range check.
     */
    public int coin;
    public Image picture;
    public int specialEffect;      // 特效

    public static class Builder {
        private int id;
        private int type;
        private String name;
        private int coin;
        private Image picture;
        private int specialEffect;

        public Builder setId(int id) {
            this.id = id;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setCoin(int coin) {
            this.coin = coin;
            return this;
        }

        public Builder setPicture(Image picture) {
            this.picture = picture;
            return this;
        }

        public Builder setSpecialEffect(int specialEffect) {
            this.specialEffect = specialEffect;
            return this;
        }

        /**
         * The picture Image is passed on by reference, so the builder and every gift built from it
         * share one Image object.
         */
        public Gift build() {
            Gift gift = new Gift();
            gift.id = id;
            gift.type = type;
            gift.name = name;
            gift.coin = coin;
            gift.picture = picture;
            gift.specialEffect = specialEffect;
            return gift;
        }

    }

}
