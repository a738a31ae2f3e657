/*
 * Request naming an order by its String orderId together with an int uid; the Builder copies both
 * into a new request.
 */
package vchat.core.appointment;

import java.io.Serializable;

/**
 * 取消订单
 */

public class OrderCancelRequest implements Serializable {
    /**
     * A String here, as in OrderCreateResponse and OrderNotifyRequest, while the other ids in this
     * package are ints.
     */
    public String orderId;
    public int uid;

    public static class Builder {
        private String orderId;
        private int uid;

        public Builder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        public OrderCancelRequest build() {
            OrderCancelRequest orderCancelRequest = new OrderCancelRequest();
            orderCancelRequest.orderId = this.orderId;
            orderCancelRequest.uid = this.uid;
            return orderCancelRequest;
        }
    }
}
