/*
 * Returns a single int spread balance, built through a Builder whose setter chains and whose
 * build() copies the value, which is 0 when unset.
 */
package vchat.core.rich;

import java.io.Serializable;

public class SpreadGetBalanceResponse implements Serializable {
    public int balance;

    public static class Builder {
        private int balance;

        public Builder setBalance(int _balance) {
            balance = _balance;
            return this;
        }

        public SpreadGetBalanceResponse build() {
            SpreadGetBalanceResponse msg = new SpreadGetBalanceResponse();
            msg.balance = balance;
            return msg;
        }
    }
}
