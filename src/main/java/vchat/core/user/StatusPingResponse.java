/*
 * A response with no fields; the Builder's build() only creates and returns a new empty instance.
 */
package vchat.core.user;

import java.io.Serializable;

public class StatusPingResponse implements Serializable {

    public static class Builder {
        public StatusPingResponse build() {
            StatusPingResponse response = new StatusPingResponse();
            return response;
        }
    }
}
