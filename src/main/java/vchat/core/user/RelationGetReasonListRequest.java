/*
 * A request with no fields; its Builder exists so that build() hands back a new empty instance,
 * like the other request classes.
 */
package vchat.core.user;

import java.io.Serializable;

public class RelationGetReasonListRequest implements Serializable {

    public static class Builder {
        public RelationGetReasonListRequest build() {
            RelationGetReasonListRequest request = new RelationGetReasonListRequest();
            return request;
        }
    }
}
