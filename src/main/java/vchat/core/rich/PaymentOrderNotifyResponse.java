/*
 * Holds the single response string returned for a payment notification; the Builder sets it, and
 * build() copies it into a new instance.
 */
package vchat.core.rich;

import java.io.Serializable;

public class PaymentOrderNotifyResponse implements Serializable {
    public String response;

    public static class Builder {
        private String response;

        public Builder setResponse(String _response) {
            response = _response;
            return this;
        }

        public PaymentOrderNotifyResponse build() {
            PaymentOrderNotifyResponse msg = new PaymentOrderNotifyResponse();
            msg.response = response;
            return msg;
        }
    }
}
