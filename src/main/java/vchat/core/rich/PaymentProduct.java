/*
 * Describes one payment product with a subject text, coin count, cost, pid and price, assembled
 * through a chaining Builder; PaymentProductsResponse returns lists of these.
 */
package vchat.core.rich;

import java.io.Serializable;

public class PaymentProduct implements Serializable {
    public String subject;
    public int coin;
    public int cost;
    public int pid;
    public int price;

    public static class Builder {
        private String subject;
        private int coin;
        private int cost;
        private int pid;
        private int price;

        public Builder setSubject(String _subject) {
            subject = _subject;
            return this;
        }

        public Builder setCoin(int _coin) {
            coin = _coin;
            return this;
        }

        public Builder setCost(int _cost) {
            cost = _cost;
            return this;
        }

        public Builder setPid(int _pid) {
            pid = _pid;
            return this;
        }

        public Builder setPrice(int _price) {
            price = _price;
            return this;
        }

        /**
         * cost and price are stored independently; build() derives neither from the other or from
         * coin, and unset ints stay 0.
         */
        public PaymentProduct build() {
            PaymentProduct msg = new PaymentProduct();
            msg.subject = subject;
            msg.coin = coin;
            msg.cost = cost;
            msg.pid = pid;
            msg.price = price;
            return msg;
        }
    }
}
