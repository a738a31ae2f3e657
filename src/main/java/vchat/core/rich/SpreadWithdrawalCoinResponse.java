/*
 * A reply to a spread coin withdrawal with no fields; build() returns a new empty instance.
 */
package vchat.core.rich;

import java.io.Serializable;

public class SpreadWithdrawalCoinResponse implements Serializable {

    public static class Builder {


        public SpreadWithdrawalCoinResponse build() {
            SpreadWithdrawalCoinResponse msg = new SpreadWithdrawalCoinResponse();

            return msg;
        }
    }
}
