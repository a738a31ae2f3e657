/*
 * A response with no fields; the Builder's build() only creates and returns a new empty instance.
 */
package vchat.core.user;

import java.io.Serializable;

public class StatusSetResponse implements Serializable {

    public static class Builder {
        public StatusSetResponse build() {
            StatusSetResponse response = new StatusSetResponse();
            return response;
        }
    }
}
