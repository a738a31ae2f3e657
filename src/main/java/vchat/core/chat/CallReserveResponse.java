package vchat.core.chat;

import java.io.Serializable;

/**
 * 预约回拨响应参数
 */
public class CallReserveResponse implements Serializable {

    /**
     * No fields; build() returns a new empty response.
     */
    public static class Builder {

        public Builder() {

        }

        public CallReserveResponse build() {
            CallReserveResponse response = new CallReserveResponse();
            return response;
        }

    }

}
