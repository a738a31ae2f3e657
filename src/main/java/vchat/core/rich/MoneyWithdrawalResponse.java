/*
 * A withdrawal reply with no fields; build() returns a new empty instance, so the reply carries no
 * data.
 */
package vchat.core.rich;

import java.io.Serializable;

public class MoneyWithdrawalResponse implements Serializable {

    public static class Builder {


        public MoneyWithdrawalResponse build() {
            MoneyWithdrawalResponse msg = new MoneyWithdrawalResponse();

            return msg;
        }
    }
}
