/*
 * Carries a val amount and a uid for a spread coin withdrawal; the Builder stores both ints, and
 * build() copies them into a new request without range checks, so a zero or negative val passes.
 */
package vchat.core.rich;

import java.io.Serializable;

public class SpreadWithdrawalCoinRequest implements Serializable {
    public int val;
    public int uid;

    public static class Builder {
        private int val;
        private int uid;

        public Builder setVal(int _val) {
            val = _val;
            return this;
        }

        public Builder setUid(int _uid) {
            uid = _uid;
            return this;
        }

        public SpreadWithdrawalCoinRequest build() {
            SpreadWithdrawalCoinRequest msg = new SpreadWithdrawalCoinRequest();
            msg.val = val;
            msg.uid = uid;
            return msg;
        }
    }
}
