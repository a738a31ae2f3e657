/*
 * Pairs a uid with a UserStatus from vchat.core.metadata; the nested Builder stores both through
 * chained setters and build() copies them into a new request.
 */
package vchat.core.user;

import java.io.Serializable;

import vchat.core.metadata.UserStatus;

public class StatusSetRequest implements Serializable {
    public int uid;
    public UserStatus status;

    public static class Builder {
        private int uid;
        private UserStatus status;

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        public Builder setStatus(UserStatus status) {
            this.status = status;
            return this;
        }

        public StatusSetRequest build() {
            StatusSetRequest request = new StatusSetRequest();
            request.uid = uid;
            // If setStatus was never called, the status field is null.
            request.status = status;
            return request;
        }
    }
}
