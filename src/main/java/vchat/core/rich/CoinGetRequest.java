/*
 * Carries the user id for a coin balance query; the nested Builder collects the id, and build()
 * copies it into a new message.
 */
package vchat.core.rich;

import java.io.Serializable;

public class CoinGetRequest implements Serializable {
    public int uid;

    public static class Builder {
        private int uid;

        public Builder setUid(int _uid) {
            uid = _uid;
            return this;
        }

        public CoinGetRequest build() {
            CoinGetRequest msg = new CoinGetRequest();
            msg.uid = uid;
            return msg;
        }
    }
}
