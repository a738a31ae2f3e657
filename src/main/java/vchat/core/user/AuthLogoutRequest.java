/*
 * Logout request holding one uid; build() copies the builder's uid into a new instance, giving 0
 * when setUid was not called.
 */
package vchat.core.user;

import java.io.Serializable;

public class AuthLogoutRequest implements Serializable {
    public int uid; // 用户uid
    public static class Builder {
        private int uid;
        
        public Builder setUid (int uid) { 
            this.uid = uid;
            return this;
        }
        
        public AuthLogoutRequest build() {
            AuthLogoutRequest instance = new AuthLogoutRequest();
            instance.uid = this.uid; 
            return instance;
        }
    }
}
