/*
 * Follow reply with no fields; Builder.build() returns a new empty instance.
 */
package vchat.core.user;

import java.io.Serializable;

public class FocusSetResponse implements Serializable {
    public static class Builder {
        public FocusSetResponse build() {
            FocusSetResponse instance = new FocusSetResponse();
            return instance;
        }
    }
}
