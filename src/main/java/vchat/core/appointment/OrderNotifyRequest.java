/*
 * Request carrying only a String orderId, built through the nested Builder.
 */
package vchat.core.appointment;

import java.io.Serializable;

/**
 * 订单通知
 */


public class OrderNotifyRequest implements Serializable {
    public String orderId;

    public static class Builder {
        private String orderId;

        public Builder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        /**
         * Each call returns a new request; orderId is null if it was never set.
         */
        public OrderNotifyRequest build() {
            OrderNotifyRequest notifyRequest = new OrderNotifyRequest();
            notifyRequest.orderId = this.orderId;
            return notifyRequest;
        }
    }
}
