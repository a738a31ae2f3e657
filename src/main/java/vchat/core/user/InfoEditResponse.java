/*
 * Edit reply with no fields; Builder.build() returns a new empty instance.
 */
package vchat.core.user;

import java.io.Serializable;

public class InfoEditResponse implements Serializable {
    public static class Builder {
        public InfoEditResponse build() {
            InfoEditResponse instance = new InfoEditResponse();
            return instance;
        }
    }
}
