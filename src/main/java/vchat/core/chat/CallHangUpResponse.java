/*
 * Has no fields. The Builder takes no settings, and each build() returns a new empty instance.
 */
package vchat.core.chat;

import java.io.Serializable;

/**
 * 挂断通话响应参数
 */
public class CallHangUpResponse implements Serializable {

    public static class Builder{

        public Builder() {

        }

        public CallHangUpResponse build() {
            CallHangUpResponse response = new CallHangUpResponse();
            return response;
        }

    }

}
