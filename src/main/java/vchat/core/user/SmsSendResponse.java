/*
 * Carries one smsId String; the Builder's setSmsId stores it and build() copies it into a new
 * response, null if setSmsId was skipped.
 */
package vchat.core.user;

import java.io.Serializable;

public class SmsSendResponse implements Serializable {
    public String smsId;

    public static class Builder {
        private String smsId;

        public Builder setSmsId(String smsId) {
            this.smsId = smsId;
            return this;
        }

        public SmsSendResponse build() {
            SmsSendResponse response = new SmsSendResponse();
            response.smsId = smsId;
            return response;
        }
    }
}
