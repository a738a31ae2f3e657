/*
 * Empty response for the create call; its Builder only returns a new instance with no fields.
 */
package vchat.core.appointment;

import java.io.Serializable;

public class InfoCreateResponse implements Serializable {

    public static class Builder {

        public InfoCreateResponse build() {
            InfoCreateResponse infoCreateResponse = new InfoCreateResponse();
            return infoCreateResponse;
        }
    }
}
