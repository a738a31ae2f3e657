/*
 * Request type with no fields; its Builder's build() returns a new, empty instance, in the same
 * builder style as the other types here.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class DataCommitTagRequest implements Serializable {
    public static class Builder {

        public DataCommitTagRequest build() {
            DataCommitTagRequest bean = new DataCommitTagRequest();
            return bean;
        }
    }

}
