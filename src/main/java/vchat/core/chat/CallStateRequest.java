/*
 * Holds a uid, a tradeNo, a chatId string and a CallState as public fields. The nested Builder
 * stages all four values, and build() copies them into a new instance.
 */
package vchat.core.chat;

import java.io.Serializable;

public class CallStateRequest implements Serializable {

    public int uid;
    public String tradeNo;
    public String chatId;
    /**
     * The enum constant itself is stored, not its int code. The field is null if setState was
     * never called.
     */
    public CallState state;

    public static class Builder {

        private int uid;
        private String tradeNo;
        private String chatId;
        private CallState state;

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

        public Builder setChatId(String chatId) {
            this.chatId = chatId;
            return this;
        }

        public Builder setState(CallState state) {
            this.state = state;
            return this;
        }

        /**
         * Each call yields a separate request carrying the builder's current values.
         */
        public CallStateRequest build() {
            CallStateRequest request = new CallStateRequest();
            request.uid = uid;
            request.tradeNo = tradeNo;
            request.chatId = chatId;
            request.state = state;
            return request;
        }

    }
}
