/*
 * Holds a single uid; build() copies the builder's uid into a new response, and the uid is 0
 * unless setUid was called.
 */
package vchat.core.user;

import java.io.Serializable;

public class AuthTokenResponse implements Serializable {
    public int uid;

    public static class Builder {
        private int uid;
        
        public Builder setUid (int uid) { 
            this.uid = uid;
            return this;
        }
        
        public AuthTokenResponse build() {
            AuthTokenResponse instance = new AuthTokenResponse();
            instance.uid = this.uid; 
            return instance;
        }
    }
}
