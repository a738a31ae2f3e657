/*
 * Response with no fields; Builder.build() simply returns a fresh empty instance each time it is
 * called.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class VerifyIdentityResponse implements Serializable {

    public static class Builder {
        public VerifyIdentityResponse build() {
            VerifyIdentityResponse response = new VerifyIdentityResponse();
            return response;
        }
    }
}
