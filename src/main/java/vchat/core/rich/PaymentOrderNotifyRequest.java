/*
 * Carries a payment notification: the PaymentType it concerns and its notifyData string, which is
 * kept here without parsing.
 */
package vchat.core.rich;

import java.io.Serializable;

import vchat.core.metadata.PaymentType;

public class PaymentOrderNotifyRequest implements Serializable {
    public PaymentType paymentType;
    public String notifyData;

    public static class Builder {
        private PaymentType paymentType;
        private String notifyData;

        public Builder setPaymentType(PaymentType _paymentType) {
            paymentType = _paymentType;
            return this;
        }

        public Builder setNotifyData(String _notifyData) {
            notifyData = _notifyData;
            return this;
        }

        /**
         * Both fields are copied as given; a null type or an empty data string is not rejected
         * here.
         */
        public PaymentOrderNotifyRequest build() {
            PaymentOrderNotifyRequest msg = new PaymentOrderNotifyRequest();
            msg.paymentType = paymentType;
            msg.notifyData = notifyData;
            return msg;
        }
    }
}
