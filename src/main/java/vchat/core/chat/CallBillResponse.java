/*
 * Wraps a single CallBillInfo. The Builder stores the given reference, and build() places that
 * same object, not a copy, in a new response.
 */
package vchat.core.chat;

import java.io.Serializable;

/**
 * 账单响应参数
 */
public class CallBillResponse implements Serializable {

    public CallBillInfo bill; // 账单信息

    public static class Builder {

        private CallBillInfo bill;

        public Builder() {

        }

        public Builder setBill(CallBillInfo bill) {
            this.bill = bill;
            return this;
        }

        public CallBillResponse build() {
            CallBillResponse response = new CallBillResponse();
            response.bill = bill;
            return response;
        }

    }

}
