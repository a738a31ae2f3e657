/*
 * Request for an order list, identified only by an int uid set through the Builder.
 */
package vchat.core.appointment;

import java.io.Serializable;

/**
 * 用户订单列表获取
 */

public class OrderGetListRequest implements Serializable {
    public int uid;

    public static class Builder {
        private int uid;

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        /**
         * uid builds as 0 when it was never set.
         */
        public OrderGetListRequest build() {
            OrderGetListRequest orderGetListRequest = new OrderGetListRequest();
            orderGetListRequest.uid = this.uid;
            return orderGetListRequest;
        }
    }
}
