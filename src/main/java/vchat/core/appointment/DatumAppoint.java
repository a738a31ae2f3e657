/*
 * Pairs an int appointId with a boolean isAppoint. InfoGetAppointListResponse keeps lists of these
 * per weekday, and the Builder copies both values into a new instance.
 */
package vchat.core.appointment;

import java.io.Serializable;

public class DatumAppoint implements Serializable {
    public int appointId;
    public boolean isAppoint;

    public static class Builder {
        private int appointId;
        private boolean isAppoint;

        public Builder setAppointId(int appointId) {
            this.appointId = appointId;
            return this;
        }

        public Builder setIsAppoint(boolean isAppoint) {
            this.isAppoint = isAppoint;
            return this;
        }

        /**
         * Without setIsAppoint the flag builds as false, and appointId builds as 0.
         */
        public DatumAppoint build() {
            DatumAppoint datumAppoint = new DatumAppoint();
            datumAppoint.appointId = this.appointId;
            datumAppoint.isAppoint = this.isAppoint;
            return datumAppoint;
        }
    }
}
