/*
 * Pairs a User with an intimacy score for one list entry; the Builder's two chained setters may
 * run in any order before build() copies both values into a new element, with intimacy defaulting
 * to 0.
 */
package vchat.core.user;

import java.io.Serializable;

import vchat.core.metadata.User;

public class FansListElement implements Serializable {
    public User user; // 用户基本信息
    public int intimacy; // 亲密度
    public static class Builder {
        private User user;
        private int intimacy;
        
        public Builder setUser (User user) { 
            this.user = user;
            return this;
        }
        
        public Builder setIntimacy (int intimacy) { 
            this.intimacy = intimacy;
            return this;
        }
        
        public FansListElement build() {
            FansListElement instance = new FansListElement();
            instance.user = this.user; 
            instance.intimacy = this.intimacy; 
            return instance;
        }
    }
}
