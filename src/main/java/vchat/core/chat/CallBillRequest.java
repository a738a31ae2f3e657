/*
 * Holds a uid and a tradeNo as public fields. The nested Builder stages both, and build() writes
 * them into a new instance.
 */
package vchat.core.chat;

import java.io.Serializable;

/**
 * 账单请求参数
 */
public class CallBillRequest implements Serializable {

    public int uid;
    public String tradeNo;


    /**
     * Unset values default to uid 0 and tradeNo null, and build() passes these defaults through
     * unchanged.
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

        public CallBillRequest build() {
            CallBillRequest request = new CallBillRequest();
            request.uid = uid;
            request.tradeNo = tradeNo;
            return request;
        }

    }
}
