/*
 * Holds two int uids, uid and called, as public fields. The nested Builder stages them, and
 * build() copies both into a new instance.
 */
package vchat.core.chat;

import java.io.Serializable;

/**
 * 呼叫的请求参数
 */
public class CallDialRequest implements Serializable {

    public int uid;
    public int called;

    /**
     * Unset uids default to 0, and build() copies that 0 through as it is.
     */
    public static class Builder {

        private int uid;
        private int called;

        public Builder() {

        }

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        public Builder setCalled(int called) {
            this.called = called;
            return this;
        }

        public CallDialRequest build() {
            CallDialRequest request = new CallDialRequest();
            request.uid = uid;
            request.called = called;
            return request;
        }

    }

}
