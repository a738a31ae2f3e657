/*
 * Returns the PaymentProduct list; the Builder keeps the list reference, and build() assigns that
 * same reference, so the response shares the caller's list.
 */
package vchat.core.rich;

import java.io.Serializable;
import java.util.List;

public class PaymentProductsResponse implements Serializable {
    public List<PaymentProduct> productList;

    public static class Builder {
        private List<PaymentProduct> productList;

        public Builder setProductList(List<PaymentProduct> _productList) {
            productList = _productList;
            return this;
        }

        public PaymentProductsResponse build() {
            PaymentProductsResponse msg = new PaymentProductsResponse();
            msg.productList = productList;
            return msg;
        }
    }
}
