/*
 * Empty response type: it declares no fields, and Builder.build() just returns a new instance.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class BigVerifyResponse implements Serializable {
    public static class Builder {

        public BigVerifyResponse build() {
            BigVerifyResponse bean = new BigVerifyResponse();
            return bean;
        }
    }

}
