/*
 * Has no fields. Its Builder takes no settings, and build() returns a new empty response each
 * time.
 */
package vchat.core.chat;

import java.io.Serializable;

/**
 * 请求评论信息返回参数
 */
public class CallCommentResponse implements Serializable {


    public static class Builder {


        public Builder() {

        }


        public CallCommentResponse build() {
            CallCommentResponse response = new CallCommentResponse();
            return response;
        }

    }
}
