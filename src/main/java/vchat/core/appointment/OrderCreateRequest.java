/*
 * Request to create an order from a uid, a datumId and an appointId, plus a Client object from
 * vchat.core.rich. The ids are plain ints, and nothing here checks that datumId matches a Datum or
 * that appointId matches a DatumAppoint.
 */
package vchat.core.appointment;

import java.io.Serializable;

import vchat.core.rich.Client;

/**
 * 创建约会订单
 */

public class OrderCreateRequest implements Serializable {
    public int uid;
    public int datumId;
    public int appointId;
    /**
     * Kept by reference; it builds as null if setClient is skipped.
     */
    public Client client;

    public static class Builder {
        private int uid;
        private int datumId;
        private int appointId;
        private Client client;

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        public Builder setDatumId(int datumId) {
            this.datumId = datumId;
            return this;
        }

        public Builder setAppointId(int appointId) {
            this.appointId = appointId;
            return this;
        }

        public Builder setClient(Client client) {
            this.client = client;
            return this;
        }

        /**
         * Int ids that were never set build as 0, the same value an explicit 0 would give.
         */
        public OrderCreateRequest build() {
            OrderCreateRequest orderCreateRequest = new OrderCreateRequest();
            orderCreateRequest.uid = this.uid;
            orderCreateRequest.datumId = this.datumId;
            orderCreateRequest.appointId = this.appointId;
            orderCreateRequest.client = this.client;
            return orderCreateRequest;
        }
    }
}
