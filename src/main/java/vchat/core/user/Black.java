/*
 * Entry wrapping one User record; build() stores the builder's User reference in a new instance,
 * which is null when setUser was skipped.
 */
package vchat.core.user;

import java.io.Serializable;

import vchat.core.metadata.User;

public class Black implements Serializable {
    public User user; // 被拉黑的用户
    public static class Builder {
        private User user;
        
        public Builder setUser (User user) { 
            this.user = user;
            return this;
        }
        
        public Black build() {
            Black instance = new Black();
            instance.user = this.user; 
            return instance;
        }
    }
}
