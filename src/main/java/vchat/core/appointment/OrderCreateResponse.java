/*
 * Returns the String orderId created for an order; OrderCancelRequest and OrderNotifyRequest also
 * carry a String orderId.
 */
package vchat.core.appointment;

import java.io.Serializable;

/**
 * 创建订单返回
 */

public class OrderCreateResponse implements Serializable {
    public String orderId;

    public static class Builder {
        private String orderId;

        public Builder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        /**
         * orderId builds as null if it was never set.
         */
        public OrderCreateResponse build() {
            OrderCreateResponse orderCreateResponse = new OrderCreateResponse();
            orderCreateResponse.orderId = this.orderId;
            return orderCreateResponse;
        }
    }
}
