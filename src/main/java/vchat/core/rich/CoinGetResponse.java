/*
 * Holds the coin balance and consumed-coin totals returned by a coin query, built through a
 * Builder whose setters chain by returning this.
 */
package vchat.core.rich;

import java.io.Serializable;

public class CoinGetResponse implements Serializable {
    public int balance;
    public int consumeCoin;

    public static class Builder {
        private int balance;
        private int consumeCoin;

        public Builder setBalance(int _balance) {
            balance = _balance;
            return this;
        }

        public Builder setConsumeCoin(int _consumeCoin) {
            consumeCoin = _consumeCoin;
            return this;
        }

        /**
         * Fields never set stay 0, because build() copies the int defaults unchanged.
         */
        public CoinGetResponse build() {
            CoinGetResponse msg = new CoinGetResponse();
            msg.balance = balance;
            msg.consumeCoin = consumeCoin;
            return msg;
        }
    }
}
