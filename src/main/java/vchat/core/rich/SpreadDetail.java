/*
 * Records one spread entry: the related User, an amount, a withdrawAmount and a dateline string.
 * The Builder stores each value, and build() copies them into a new detail; SpreadDetailsResponse
 * returns pages of these.
 */
package vchat.core.rich;

import java.io.Serializable;

import vchat.core.metadata.User;

public class SpreadDetail implements Serializable {
    public User user;
    public int amount;
    public int withdrawAmount;
    public String dateline;

    public static class Builder {
        private User user;
        private int amount;
        private int withdrawAmount;
        private String dateline;

        public Builder setUser(User _user) {
            user = _user;
            return this;
        }

        public Builder setAmount(int _amount) {
            amount = _amount;
            return this;
        }

        public Builder setWithdrawAmount(int _withdrawAmount) {
            withdrawAmount = _withdrawAmount;
            return this;
        }

        public Builder setDateline(String _dateline) {
            dateline = _dateline;
            return this;
        }

        /**
         * No relation between amount and withdrawAmount is enforced; both are copied as given, and
         * each is 0 when unset.
         */
        public SpreadDetail build() {
            SpreadDetail msg = new SpreadDetail();
            msg.user = user;
            msg.amount = amount;
            msg.withdrawAmount = withdrawAmount;
            msg.dateline = dateline;
            return msg;
        }
    }
}
