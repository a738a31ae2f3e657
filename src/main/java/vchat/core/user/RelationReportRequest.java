/*
 * Gathers a reasonId, a reason String, a uid and a bigvId; the nested Builder takes them through
 * chained setters in any order and build() copies all four into a new request.
 */
package vchat.core.user;

import java.io.Serializable;

public class RelationReportRequest implements Serializable {
    public int reasonId;
    public String reason;
    public int uid;
    public int bigvId;

    public static class Builder {
        private int reasonId;
        private String reason;
        private int uid;
        private int bigvId;

        public Builder setReasonId(int reasonId) {
            this.reasonId = reasonId;
            return this;
        }

        public Builder setReason(String reason) {
            this.reason = reason;
            return this;
        }

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        public Builder setBigvId(int bigvId) {
            this.bigvId = bigvId;
            return this;
        }

        /**
         * Neither reasonId nor reason is checked here, so a setter that was never called leaves 0
         * or null in the request.
         */
        public RelationReportRequest build() {
            RelationReportRequest request = new RelationReportRequest();
            request.reasonId = reasonId;
            request.reason = reason;
            request.uid = uid;
            request.bigvId = bigvId;
            return request;
        }
    }
}
