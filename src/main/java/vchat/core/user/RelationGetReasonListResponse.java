/*
 * Wraps a single List of Reason in the field resason; the Builder's setResason stores the list and
 * build() puts that same reference into a new response.
 */
package vchat.core.user;

import java.io.Serializable;
import java.util.List;

public class RelationGetReasonListResponse implements Serializable {
    public List<Reason> resason;

    public static class Builder {
        private List<Reason> resason;

        public Builder setResason(List<Reason> resason) {
            this.resason = resason;
            return this;
        }

        public RelationGetReasonListResponse build() {
            RelationGetReasonListResponse response = new RelationGetReasonListResponse();
            response.resason = resason;
            return response;
        }
    }
}
