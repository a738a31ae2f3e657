/*
 * Serializable charge payload combining a PaymentType, a User and an int price. A chained Builder
 * stages the three values and build() copies them into a new VMessageCharge.
 */
package vchat.core.metadata;

import java.io.Serializable;

public class VMessageCharge implements Serializable {
    public PaymentType type;
    public User user;
    /**
     * Plain int with no unit or range check in this class; it defaults to 0 when unset.
     */
    public int price;

    public static class Builder {
        private PaymentType type;
        private User user;
        private int price;

        public Builder setType(PaymentType type) {
            this.type = type;
            return this;
        }

        public Builder setUser(User user) {
            this.user = user;
            return this;
        }

        public Builder setPrice(int price) {
            this.price = price;
            return this;
        }

        public VMessageCharge build() {
            VMessageCharge messageCharge = new VMessageCharge();
            messageCharge.type = type;
            messageCharge.user = user;
            messageCharge.price = price;
            return messageCharge;
        }
    }

}
