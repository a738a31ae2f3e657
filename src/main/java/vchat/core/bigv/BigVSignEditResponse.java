/*
 * Response type with no fields; its Builder's build() only returns a new, empty instance.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class BigVSignEditResponse implements Serializable {
    public static class Builder {

        public BigVSignEditResponse build() {
            BigVSignEditResponse bean = new BigVSignEditResponse();
            return bean;
        }
    }

}
