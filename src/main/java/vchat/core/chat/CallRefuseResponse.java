/*
 * Has no fields. Its Builder holds no state, and build() returns a fresh empty response each time.
 */
package vchat.core.chat;

import java.io.Serializable;

/**
 * 拒绝通话响应参数
 */
public class CallRefuseResponse implements Serializable {

    public static class Builder {

        public Builder() {

        }

        public CallRefuseResponse build() {
            CallRefuseResponse response = new CallRefuseResponse();
            return response;
        }

    }

}
