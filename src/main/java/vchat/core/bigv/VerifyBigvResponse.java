/*
 * An empty response type: Builder.build() only creates and returns a new instance, with no fields
 * to fill.
 */
package vchat.core.bigv;

import java.io.Serializable;

/**
 * 申请大V认证响应
 */
public class VerifyBigvResponse implements Serializable {

    public static class Builder {

        public VerifyBigvResponse build() {
            VerifyBigvResponse response = new VerifyBigvResponse();
            return response;
        }
    }

}
