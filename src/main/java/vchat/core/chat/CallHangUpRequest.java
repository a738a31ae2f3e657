/*
 * Holds a uid and a tradeNo as public fields. The nested Builder stages both, and build() copies
 * them into a new instance, using 0 and null for any value never set.
 */
package vchat.core.chat;

import java.io.Serializable;

public class CallHangUpRequest implements Serializable {

    public int uid;
    public String tradeNo;

    /**
     * Setters return this, so calls chain and may run in any order.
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

        public CallHangUpRequest build() {
            CallHangUpRequest request = new CallHangUpRequest();
            request.uid = uid;
            request.tradeNo = tradeNo;
            return request;
        }

    }
}
