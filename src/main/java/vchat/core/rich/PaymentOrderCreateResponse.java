/*
 * Returns the created order's id together with a credential string and a url, built through a
 * Builder whose setters chain and whose build() copies the three strings into a new response.
 */
package vchat.core.rich;

import java.io.Serializable;

public class PaymentOrderCreateResponse implements Serializable {
    public String orderId;
    public String credential;
    public String url;

    public static class Builder {
        private String orderId;
        private String credential;
        private String url;

        public Builder setOrderId(String _orderId) {
            orderId = _orderId;
            return this;
        }

        public Builder setCredential(String _credential) {
            credential = _credential;
            return this;
        }

        public Builder setUrl(String _url) {
            url = _url;
            return this;
        }

        /**
         * Strings not set stay null; build() neither checks nor trims them.
         */
        public PaymentOrderCreateResponse build() {
            PaymentOrderCreateResponse msg = new PaymentOrderCreateResponse();
            msg.orderId = orderId;
            msg.credential = credential;
            msg.url = url;
            return msg;
        }
    }
}
