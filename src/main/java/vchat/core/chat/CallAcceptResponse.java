/*
 * Has no fields. Its Builder takes no settings, and build() returns a fresh empty instance on each
 * call.
 */
package vchat.core.chat;

import java.io.Serializable;

/**
 * 接听请求返回参数
 */
public class CallAcceptResponse implements Serializable {


    public static class Builder {


        public Builder() {

        }


        public CallAcceptResponse build() {
            CallAcceptResponse response = new CallAcceptResponse();
            return response;
        }

    }
}
