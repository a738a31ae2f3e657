/*
 * Asks for the withdrawal records of user uid; the Builder holds the id, and build() copies it
 * into a new request.
 */
package vchat.core.rich;

import java.io.Serializable;

public class SpreadWithdrawalsRequest implements Serializable {
    public int uid;

    public static class Builder {
        private int uid;

        public Builder setUid(int _uid) {
            uid = _uid;
            return this;
        }

        public SpreadWithdrawalsRequest build() {
            SpreadWithdrawalsRequest msg = new SpreadWithdrawalsRequest();
            msg.uid = uid;
            return msg;
        }
    }
}
