/*
 * One entry in an order list. It bundles a Datum and a BigV by reference with a time string, a
 * paid flag, an int remainingTime and the String orderId. OrderGetListResponse holds a list of
 * these, and the Builder copies each value or reference into a new entry.
 */
package vchat.core.appointment;

import java.io.Serializable;

import vchat.core.metadata.BigV;

public class OrderDatum implements Serializable {
    public Datum datum;
    public BigV bigv;
    /**
     * Free text; no time format is enforced here.
     */
    public String time;
    public boolean isPay;
    /**
     * Builds as 0 when unset, the same value an explicit 0 would give, so a reader cannot tell the
     * two apart.
     */
    public int remainingTime;
    public String orderId;

    public static class Builder {
        private Datum datum;
        private BigV bigv;
        private String time;
        private boolean isPay;
        private int remainingTime;
        private String orderId;

        public Builder setDatum(Datum datum) {
            this.datum = datum;
            return this;
        }

        public Builder setBigv(BigV bigv) {
            this.bigv = bigv;
            return this;
        }

        public Builder setTime(String time) {
            this.time = time;
            return this;
        }

        public Builder setIsPay(boolean isPay) {
            this.isPay = isPay;
            return this;
        }

        public Builder setRemainingTime(int remainingTime) {
            this.remainingTime = remainingTime;
            return this;
        }

        public Builder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public OrderDatum build() {
            OrderDatum orderDatum = new OrderDatum();
            orderDatum.datum = this.datum;
            orderDatum.bigv = this.bigv;
            orderDatum.time = this.time;
            orderDatum.isPay = this.isPay;
            orderDatum.remainingTime = this.remainingTime;
            orderDatum.orderId = this.orderId;
            return orderDatum;
        }
    }
}
