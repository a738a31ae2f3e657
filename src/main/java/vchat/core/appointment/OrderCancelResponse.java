/*
 * Empty response for cancelling an order; build returns a fresh instance carrying no data.
 */
package vchat.core.appointment;

import java.io.Serializable;

public class OrderCancelResponse implements Serializable {

    public static class Builder {
        public OrderCancelResponse build() {
            OrderCancelResponse orderCancelResponse = new OrderCancelResponse();
            return orderCancelResponse;
        }
    }
}
