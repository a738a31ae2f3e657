/*
 * Response type with no fields; its Builder's build() only returns a new, empty instance.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class BigVPhotoChangeResponse implements Serializable {
    public static class Builder {

        public BigVPhotoChangeResponse build() {
            BigVPhotoChangeResponse bean = new BigVPhotoChangeResponse();
            return bean;
        }
    }

}
