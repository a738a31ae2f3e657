/*
 * Asks for the spread balance of user uid; the Builder stores the id, and build() copies it,
 * leaving 0 if it was never set.
 */
package vchat.core.rich;

import java.io.Serializable;

public class SpreadGetBalanceRequest implements Serializable {
    public int uid;

    public static class Builder {
        private int uid;

        public Builder setUid(int _uid) {
            uid = _uid;
            return this;
        }

        public SpreadGetBalanceRequest build() {
            SpreadGetBalanceRequest msg = new SpreadGetBalanceRequest();
            msg.uid = uid;
            return msg;
        }
    }
}
