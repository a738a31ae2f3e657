/*
 * Holds a uid and a tradeNo as public fields. The nested Builder collects both values, and build()
 * copies them into a new instance.
 */
package vchat.core.chat;

import java.io.Serializable;

/**
 * 接听请求参数
 */
public class CallAcceptRequest implements Serializable {

    public int uid;
    public String tradeNo;

    /**
     * Fields left unset keep Java defaults, so uid is 0 and tradeNo is null unless their setters
     * run before build().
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

        public CallAcceptRequest build() {
            CallAcceptRequest request = new CallAcceptRequest();
            request.uid = uid;
            request.tradeNo = tradeNo;
            return request;
        }

    }
}
