/*
 * Asks to create a payment order, naming a pid, a user uid, the PaymentType, the Client platform
 * and a cid value. The Builder keeps each value until build() copies them all into a new request,
 * and its setters return the builder for chaining.
 */
package vchat.core.rich;

import java.io.Serializable;

import vchat.core.metadata.PaymentType;

public class PaymentOrderCreateRequest implements Serializable {
    public int pid;
    public int uid;
    public PaymentType paymentType;
    public Client client;
    public int cid;

    public static class Builder {
        private int pid;
        private int uid;
        private PaymentType paymentType;
        private Client client;
        private int cid;

        public Builder setPid(int _pid) {
            pid = _pid;
            return this;
        }

        public Builder setUid(int _uid) {
            uid = _uid;
            return this;
        }

        public Builder setPaymentType(PaymentType _paymentType) {
            paymentType = _paymentType;
            return this;
        }

        public Builder setClient(Client _client) {
            client = _client;
            return this;
        }

        public Builder setCid(int _cid) {
            cid = _cid;
            return this;
        }

        /**
         * Enum fields left unset stay null, not Unknown or a NIL constant, so readers must handle
         * null as well as Client.Unknown.
         */
        public PaymentOrderCreateRequest build() {
            PaymentOrderCreateRequest msg = new PaymentOrderCreateRequest();
            msg.pid = pid;
            msg.uid = uid;
            msg.paymentType = paymentType;
            msg.client = client;
            msg.cid = cid;
            return msg;
        }
    }
}
