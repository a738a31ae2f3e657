/*
 * Request holding a single int, bigvId, filled through the nested Builder.
 */
package vchat.core.appointment;

import java.io.Serializable;

public class InfoGetAppointListRequest implements Serializable {
    public int bigvId;

    public static class Builder {
        private int bigvId;

        public Builder setBigvId(int bigvId) {
            this.bigvId = bigvId;
            return this;
        }

        /**
         * Each call yields a new request, and bigvId builds as 0 when its setter was never called.
         */
        public InfoGetAppointListRequest build() {
            InfoGetAppointListRequest appointListRequest = new InfoGetAppointListRequest();
            appointListRequest.bigvId = this.bigvId;
            return appointListRequest;
        }
    }
}
