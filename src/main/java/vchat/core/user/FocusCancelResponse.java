/*
 * Cancel reply with no fields; Builder.build() returns a new empty instance.
 */
package vchat.core.user;

import java.io.Serializable;

public class FocusCancelResponse implements Serializable {
    public static class Builder {
        public FocusCancelResponse build() {
            FocusCancelResponse instance = new FocusCancelResponse();
            return instance;
        }
    }
}
