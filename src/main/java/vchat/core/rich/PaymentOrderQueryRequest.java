/*
 * Looks up a payment order by its id string for a given uid; the Builder stores both values, and
 * build() copies them into a new request.
 */
package vchat.core.rich;

import java.io.Serializable;

public class PaymentOrderQueryRequest implements Serializable {
    public String orderId;
    public int uid;

    public static class Builder {
        private String orderId;
        private int uid;

        public Builder setOrderId(String _orderId) {
            orderId = _orderId;
            return this;
        }

        public Builder setUid(int _uid) {
            uid = _uid;
            return this;
        }

        /**
         * An unset orderId reaches the request as null.
         */
        public PaymentOrderQueryRequest build() {
            PaymentOrderQueryRequest msg = new PaymentOrderQueryRequest();
            msg.orderId = orderId;
            msg.uid = uid;
            return msg;
        }
    }
}
