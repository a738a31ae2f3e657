/*
 * Returns the list of Withdraw records and has no cursor field; the Builder passes the list
 * reference through unchanged, so a null list stays null.
 */
package vchat.core.rich;

import java.io.Serializable;
import java.util.List;

public class SpreadWithdrawalsResponse implements Serializable {
    public List<Withdraw> Withdraws;

    public static class Builder {
        private List<Withdraw> Withdraws;

        public Builder setWithdraws(List<Withdraw> _Withdraws) {
            Withdraws = _Withdraws;
            return this;
        }

        public SpreadWithdrawalsResponse build() {
            SpreadWithdrawalsResponse msg = new SpreadWithdrawalsResponse();
            msg.Withdraws = Withdraws;
            return msg;
        }
    }
}
