/*
 * Logout reply with no fields; Builder.build() simply returns a new empty instance.
 */
package vchat.core.user;

import java.io.Serializable;

public class AuthLogoutResponse implements Serializable {
    public static class Builder {
        public AuthLogoutResponse build() {
            AuthLogoutResponse instance = new AuthLogoutResponse();
            return instance;
        }
    }
}
