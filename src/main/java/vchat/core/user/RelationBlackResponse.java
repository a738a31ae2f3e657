/*
 * A response with no fields; its Builder's build() only returns a new empty instance.
 */
package vchat.core.user;

import java.io.Serializable;

public class RelationBlackResponse implements Serializable {

    public static class Builder {
        public RelationBlackResponse build() {
            RelationBlackResponse response = new RelationBlackResponse();
            return response;
        }
    }
}
