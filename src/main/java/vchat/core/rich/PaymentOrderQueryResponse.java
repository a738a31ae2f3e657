/*
 * Reports a payment order's state: its id, credential, PaymentType, amount, coin count and a paid
 * flag. The Builder's setters each store one value and return the builder, and build() copies all
 * six into a new response. amount and coin are separate ints, and this class converts neither into
 * the other.
 */
package vchat.core.rich;

import java.io.Serializable;

import vchat.core.metadata.PaymentType;

public class PaymentOrderQueryResponse implements Serializable {
    public String orderId;
    public String credential;
    public PaymentType paymentType;
    public int amount;
    public int coin;
    public boolean paid;

    public static class Builder {
        private String orderId;
        private String credential;
        private PaymentType paymentType;
        private int amount;
        private int coin;
        private boolean paid;

        public Builder setOrderId(String _orderId) {
            orderId = _orderId;
            return this;
        }

        public Builder setCredential(String _credential) {
            credential = _credential;
            return this;
        }

        public Builder setPaymentType(PaymentType _paymentType) {
            paymentType = _paymentType;
            return this;
        }

        public Builder setAmount(int _amount) {
            amount = _amount;
            return this;
        }

        public Builder setCoin(int _coin) {
            coin = _coin;
            return this;
        }

        public Builder setPaid(boolean _paid) {
            paid = _paid;
            return this;
        }

        /**
         * Unset values default to null, 0 and false, so a response built without setPaid reads as
         * unpaid.
         */
        public PaymentOrderQueryResponse build() {
            PaymentOrderQueryResponse msg = new PaymentOrderQueryResponse();
            msg.orderId = orderId;
            msg.credential = credential;
            msg.paymentType = paymentType;
            msg.amount = amount;
            msg.coin = coin;
            msg.paid = paid;
            return msg;
        }
    }
}
