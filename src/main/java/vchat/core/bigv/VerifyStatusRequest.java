/*
 * Holds only the uid whose status is requested. Builder.setUid stores it, and build() copies it
 * into a new request; the value is 0 if setUid is skipped.
 */
package vchat.core.bigv;

import java.io.Serializable;

/**
 * 获取大V认证状态请求
 */
public class VerifyStatusRequest implements Serializable {
    public int uid;

    public static class Builder {
        private int uid;

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        public VerifyStatusRequest build() {
            VerifyStatusRequest request = new VerifyStatusRequest();
            request.uid = uid;
            return request;
        }
    }

}
