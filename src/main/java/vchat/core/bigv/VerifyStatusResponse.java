/*
 * Returns the status as a bare int set through Builder.setStatus. build() copies it into a new
 * response, so a status that was never set reads as 0.
 */
package vchat.core.bigv;

import java.io.Serializable;

/**
 * 获取大V认证状态响应
 */
public class VerifyStatusResponse implements Serializable {
    public int status;

    public static class Builder {
        private int status;

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public VerifyStatusResponse build() {
            VerifyStatusResponse response = new VerifyStatusResponse();
            response.status = status;
            return response;
        }
    }

}
