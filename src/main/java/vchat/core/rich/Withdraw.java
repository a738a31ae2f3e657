/*
 * Records one withdrawal: its WithdrawType, amount, dateline string and a WithdrawState, and
 * SpreadWithdrawalsResponse lists these records. The Builder stores each value, and build() copies
 * all four into a new record.
 */
package vchat.core.rich;

import java.io.Serializable;

public class Withdraw implements Serializable {
    public WithdrawType WithdrawType;
    public int amount;
    public String dateline;
    /**
     * Holds a WithdrawState value under the name WithdrawStatus, matching setWithdrawStatus.
     */
    public WithdrawState WithdrawStatus;

    public static class Builder {
        private WithdrawType WithdrawType;
        private int amount;
        private String dateline;
        private WithdrawState WithdrawStatus;

        public Builder setWithdrawType(WithdrawType _WithdrawType) {
            WithdrawType = _WithdrawType;
            return this;
        }

        public Builder setAmount(int _amount) {
            amount = _amount;
            return this;
        }

        public Builder setDateline(String _dateline) {
            dateline = _dateline;
            return this;
        }

        public Builder setWithdrawStatus(WithdrawState _WithdrawStatus) {
            WithdrawStatus = _WithdrawStatus;
            return this;
        }

        /**
         * Enum fields left unset arrive as null, and amount arrives as 0.
         */
        public Withdraw build() {
            Withdraw msg = new Withdraw();
            msg.WithdrawType = WithdrawType;
            msg.amount = amount;
            msg.dateline = dateline;
            msg.WithdrawStatus = WithdrawStatus;
            return msg;
        }
    }
}
