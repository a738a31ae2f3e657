/*
 * Wraps one User record for an info query; build() stores the builder's User reference in a new
 * response, or null if setUser was never called.
 */
package vchat.core.user;

import java.io.Serializable;

import vchat.core.metadata.User;

public class InfoGetResponse implements Serializable {
    public User user; // 用戶信息
    public static class Builder {
        private User user;
        
        public Builder setUser (User user) { 
            this.user = user;
            return this;
        }
        
        public InfoGetResponse build() {
            InfoGetResponse instance = new InfoGetResponse();
            instance.user = this.user; 
            return instance;
        }
    }
}
