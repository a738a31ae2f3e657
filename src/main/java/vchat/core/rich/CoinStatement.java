/*
 * Describes one coin ledger entry: an amount, a dateline string, an Action code, the other user,
 * the trade channel, a gift and the payment type. The Builder's setters each store one field and
 * return the same builder so calls can chain, and build() copies every stored field into a fresh
 * CoinStatement. No field is checked, so a reference left unset arrives as null and val arrives as
 * 0. CoinStatementsResponse returns lists of these entries.
 */
package vchat.core.rich;

import java.io.Serializable;

import vchat.core.metadata.Gift;
import vchat.core.metadata.PaymentType;
import vchat.core.metadata.TradeChannel;
import vchat.core.metadata.User;

public class CoinStatement implements Serializable {
    public int val;
    public String dateline;
    public Action action;
    public User targetUser;
    public TradeChannel channel;
    public Gift gift;
    public PaymentType paymentType;

    public static class Builder {
        private int val;
        private String dateline;
        private Action action;
        private User targetUser;
        private TradeChannel channel;
        private Gift gift;
        private PaymentType paymentType;

        public Builder setVal(int _val) {
            val = _val;
            return this;
        }

        public Builder setDateline(String _dateline) {
            dateline = _dateline;
            return this;
        }

        public Builder setAction(Action _action) {
            action = _action;
            return this;
        }

        public Builder setTargetUser(User _targetUser) {
            targetUser = _targetUser;
            return this;
        }

        public Builder setChannel(TradeChannel _channel) {
            channel = _channel;
            return this;
        }

        public Builder setGift(Gift _gift) {
            gift = _gift;
            return this;
        }

        public Builder setPaymentType(PaymentType _paymentType) {
            paymentType = _paymentType;
            return this;
        }

        /**
         * A builder can call build() again after more setters, and each call yields a separate
         * message; the User, Gift and other references are shared, not copied.
         */
        public CoinStatement build() {
            CoinStatement msg = new CoinStatement();
            msg.val = val;
            msg.dateline = dateline;
            msg.action = action;
            msg.targetUser = targetUser;
            msg.channel = channel;
            msg.gift = gift;
            msg.paymentType = paymentType;
            return msg;
        }
    }
}
