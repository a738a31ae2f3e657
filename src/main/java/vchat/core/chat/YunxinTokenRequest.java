/*
 * Serializable request holding one user id; the Builder stages it and build() copies it into a new
 * request, leaving uid 0 if setUid was never called.
 */
package vchat.core.chat;

import java.io.Serializable;

public class YunxinTokenRequest implements Serializable {
    public int uid;            // 用户ID

    public static class Builder {
        private int uid;

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        public YunxinTokenRequest build() {
            YunxinTokenRequest request = new YunxinTokenRequest();
            request.uid = uid;
            return request;
        }
    }

}
