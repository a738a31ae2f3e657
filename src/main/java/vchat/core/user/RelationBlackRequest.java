/*
 * Carries a uid, a targetId and a boolean action in public fields; the nested Builder gathers them
 * through chained setters and build() copies them into a new request.
 */
package vchat.core.user;

import java.io.Serializable;

public class RelationBlackRequest implements Serializable {
    public int uid;
    public int targetId;
    public boolean action;

    public static class Builder {
        private int uid;
        private int targetId;
        private boolean action;

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        public Builder setTargetId(int targetId) {
            this.targetId = targetId;
            return this;
        }

        public Builder setAction(boolean action) {
            this.action = action;
            return this;
        }

        public RelationBlackRequest build() {
            RelationBlackRequest request = new RelationBlackRequest();
            request.uid = uid;
            request.targetId = targetId;
            // An uncalled setter leaves its default, so action arrives as false and an unset id as
            // 0.
            request.action = action;
            return request;
        }
    }
}
