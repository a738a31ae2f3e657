/*
 * Wraps a list of OrderDatum entries; build passes the Builder's list reference through unchanged.
 */
package vchat.core.appointment;

import java.io.Serializable;
import java.util.List;

public class OrderGetListResponse implements Serializable {
    /**
     * Null when setOrderDatum was never called, and shared with the Builder, so later changes to
     * that list show here too.
     */
    public List<OrderDatum> orderDatum;

    public static class Builder {
        private List<OrderDatum> orderDatum;

        public Builder setOrderDatum(List<OrderDatum> orderDatum) {
            this.orderDatum = orderDatum;
            return this;
        }

        public OrderGetListResponse build() {
            OrderGetListResponse orderGetListResponse = new OrderGetListResponse();
            orderGetListResponse.orderDatum = this.orderDatum;
            return orderGetListResponse;
        }
    }
}
