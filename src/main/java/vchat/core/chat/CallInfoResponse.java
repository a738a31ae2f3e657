/*
 * Wraps one CallingInfo, the same type CallDialResponse carries. build() places the builder's
 * reference in a new response, or null if setInfo was skipped.
 */
package vchat.core.chat;

import java.io.Serializable;

/**
 * 通话信息响应参数
 */
public class CallInfoResponse implements Serializable {

    public CallingInfo info;

    public static class Builder{

        private CallingInfo info;

        public Builder() {

        }

        public Builder setInfo(CallingInfo info) {
            this.info = info;
            return this;
        }

        public CallInfoResponse build() {
            CallInfoResponse response = new CallInfoResponse();
            response.info = info;
            return response;
        }

    }

}
