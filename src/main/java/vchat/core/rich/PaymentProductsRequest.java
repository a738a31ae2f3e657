/*
 * An empty request for the product list; build() simply returns a new instance.
 */
package vchat.core.rich;

import java.io.Serializable;

public class PaymentProductsRequest implements Serializable {

    public static class Builder {
        public PaymentProductsRequest build() {
            PaymentProductsRequest msg = new PaymentProductsRequest();
            return msg;
        }
    }
}
