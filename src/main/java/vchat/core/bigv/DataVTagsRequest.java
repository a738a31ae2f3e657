/*
 * Request with no fields; its Builder's build() only creates a new, empty instance.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class DataVTagsRequest implements Serializable {
    public static class Builder {

        public DataVTagsRequest build() {
            DataVTagsRequest bean = new DataVTagsRequest();
            return bean;
        }
    }

}
