/*
 * A response with no fields; the Builder's build() just returns a new empty instance, in the same
 * builder pattern as the others.
 */
package vchat.core.user;

import java.io.Serializable;

public class RelationReportResponse implements Serializable {

    public static class Builder {
        public RelationReportResponse build() {
            RelationReportResponse response = new RelationReportResponse();
            return response;
        }
    }
}
