/*
 * Reply to the edit call with no fields; Builder.build() only creates an empty instance.
 */
package vchat.core.user;

import java.io.Serializable;

public class AuthWithdriawEditResponse implements Serializable {
    public static class Builder {
        public AuthWithdriawEditResponse build() {
            AuthWithdriawEditResponse instance = new AuthWithdriawEditResponse();
            return instance;
        }
    }
}
