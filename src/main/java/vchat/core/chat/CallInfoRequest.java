/*
 * Holds a uid and a tradeNo as public fields. The nested Builder stages both, and build() copies
 * them into a new instance.
 */
package vchat.core.chat;

import java.io.Serializable;

public class CallInfoRequest implements Serializable {

    public int uid;
    public String tradeNo;

    /**
     * A builder can be reused, and each build() makes a separate request from its current values.
     */
    public static class Builder {

        private int uid;
        private String tradeNo;

        public Builder() {

        }

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        public Builder setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
            return this;
        }

        public CallInfoRequest build() {
            CallInfoRequest request = new CallInfoRequest();
            request.uid = uid;
            request.tradeNo = tradeNo;
            return request;
        }

    }
}
