/*
 * Has no fields. Its Builder holds nothing, and build() returns a new empty instance on each call.
 */
package vchat.core.chat;

import java.io.Serializable;

/**
 * 通话状态响应参数
 */
public class CallStateResponse implements Serializable {

    public static class Builder{

        public Builder() {

        }

        public CallStateResponse build() {
            CallStateResponse response = new CallStateResponse();
            return response;
        }

    }

}
