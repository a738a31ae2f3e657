/*
 * Wraps a single token string; the Builder stores it and build() copies it into a new request,
 * leaving it null if setToken was skipped.
 */
package vchat.core.user;

import java.io.Serializable;

public class AuthTokenRequest implements Serializable {
    public String token; // 用户token

    public static class Builder {
        private String token;
        
        public Builder setToken (String token) { 
            this.token = token;
            return this;
        }
        
        public AuthTokenRequest build() {
            AuthTokenRequest instance = new AuthTokenRequest();
            instance.token = this.token; 
            return instance;
        }
    }
}
