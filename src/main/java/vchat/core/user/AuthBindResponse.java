/*
 * Bind reply with no fields; Builder.build() returns a new empty instance.
 */
package vchat.core.user;

import java.io.Serializable;

public class AuthBindResponse implements Serializable {
    public static class Builder {
        public AuthBindResponse build() {
            AuthBindResponse instance = new AuthBindResponse();
            return instance;
        }
    }
}
