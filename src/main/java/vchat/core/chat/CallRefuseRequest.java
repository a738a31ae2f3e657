/*
 * Holds a uid, a tradeNo and a free-text reason as public fields. The nested Builder stages the
 * three values, and build() copies them into a new instance.
 */
package vchat.core.chat;

import java.io.Serializable;

public class CallRefuseRequest implements Serializable {

    public int uid;
    public String tradeNo;
    /**
     * The reason is optional here: build() copies null through when setReason is never called.
     */
    public String reason; // 描述

    /**
     * Setters chain and may run in any order.
     */
    public static class Builder {

        private int uid;
        private String tradeNo;
        private String reason;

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

        public Builder setReason(String reason) {
            this.reason = reason;
            return this;
        }

        public CallRefuseRequest build() {
            CallRefuseRequest request = new CallRefuseRequest();
            request.uid = uid;
            request.tradeNo = tradeNo;
            request.reason = reason;
            return request;
        }

    }
}
