/*
 * Wraps one CallingInfo. The Builder keeps the given reference, and build() puts that same object
 * in a new response, or null if setInfo never ran.
 */
package vchat.core.chat;

import java.io.Serializable;

/**
 * 呼叫的返回参数
 */
public class CallDialResponse implements Serializable {

    public CallingInfo info;

    public static class Builder {

        private CallingInfo info;

        public Builder() {

        }

        public Builder setInfo(CallingInfo info) {
            this.info = info;
            return this;
        }

        public CallDialResponse build() {
            CallDialResponse response = new CallDialResponse();
            response.info = info;
            return response;
        }

    }
}
