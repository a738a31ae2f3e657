/*
 * Carries a single uid; the Builder's setUid stores it and build() copies it into a new request,
 * giving 0 when setUid was not called.
 */
package vchat.core.user;

import java.io.Serializable;

public class StatusPingRequest implements Serializable {
    public int uid;

    public static class Builder {
        private int uid;

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        public StatusPingRequest build() {
            StatusPingRequest request = new StatusPingRequest();
            request.uid = uid;
            return request;
        }
    }
}
