/*
 * Query carrying one user id; build() copies the uid set on the builder into a fresh request, or 0
 * if none was set.
 */
package vchat.core.user;

import java.io.Serializable;

public class AuthWithdriawGetRequest implements Serializable {
    public int uid; // 用户id
    public static class Builder {
        private int uid;
        
        public Builder setUid (int uid) { 
            this.uid = uid;
            return this;
        }
        
        public AuthWithdriawGetRequest build() {
            AuthWithdriawGetRequest instance = new AuthWithdriawGetRequest();
            instance.uid = this.uid; 
            return instance;
        }
    }
}
