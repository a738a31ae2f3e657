/*
 * Withdrawal reply with no fields, whose Builder.build() just returns a new empty instance.
 */
package vchat.core.rich;

import java.io.Serializable;

public class WithdrawalResponse implements Serializable {
    public static class Builder {
        public WithdrawalResponse build() {
            WithdrawalResponse instance = new WithdrawalResponse();
            return instance;
        }
    }
}
