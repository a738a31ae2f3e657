/*
 * Request with no fields; its Builder's build() only creates a new, empty instance.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class DataShareRequest implements Serializable {
    public static class Builder {

        public DataShareRequest build() {
            DataShareRequest bean = new DataShareRequest();
            return bean;
        }
    }

}
