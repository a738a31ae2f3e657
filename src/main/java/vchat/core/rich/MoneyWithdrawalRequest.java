/*
 * Asks to withdraw val for user uid; the Builder stores both ints, and build() copies them into a
 * new request, leaving unset values at 0 and not checking the sign of val.
 */
package vchat.core.rich;

import java.io.Serializable;

public class MoneyWithdrawalRequest implements Serializable {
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

        public MoneyWithdrawalRequest build() {
            MoneyWithdrawalRequest msg = new MoneyWithdrawalRequest();
            msg.val = val;
            msg.uid = uid;
            return msg;
        }
    }
}
