/*
 * Carries one mobile String; the nested Builder's setMobile stores it and build() copies it into a
 * new request, leaving null if it was never set.
 */
package vchat.core.user;

import java.io.Serializable;

public class SmsSendRequest implements Serializable {
    public String mobile;

    public static class Builder {
        private String mobile;

        public Builder setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        public SmsSendRequest build() {
            SmsSendRequest request = new SmsSendRequest();
            request.mobile = mobile;
            return request;
        }
    }
}
