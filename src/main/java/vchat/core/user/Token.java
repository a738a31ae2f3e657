/*
 * Holds a token String and a key String, set through the nested Builder and copied into a new
 * Token by build().
 */
package vchat.core.user;

import java.io.Serializable;

public class Token implements Serializable {
    public String token;
    public String key;

    public static class Builder {
        private String token;
        private String key;

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        public Builder setKey(String key) {
            this.key = key;
            return this;
        }

        public Token build() {
            Token token = new Token();
            // The local variable named token hides the builder's field, so this.token is needed to
            // read the builder's value.
            token.token = this.token;
            token.key = key;
            return token;
        }
    }
}
