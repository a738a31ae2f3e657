/*
 * Names the acting user and the user to follow; the Builder's setters can run in any order, and
 * build() copies both ids as given, including equal ids or an unset 0.
 */
package vchat.core.user;

import java.io.Serializable;

public class FocusSetRequest implements Serializable {
    public int uid; // 用户uid 用户本身
    public int targetUid; // 被关注的用户
    public static class Builder {
        private int uid;
        private int targetUid;
        
        public Builder setUid (int uid) { 
            this.uid = uid;
            return this;
        }
        
        public Builder setTargetUid (int targetUid) { 
            this.targetUid = targetUid;
            return this;
        }
        
        public FocusSetRequest build() {
            FocusSetRequest instance = new FocusSetRequest();
            instance.uid = this.uid; 
            instance.targetUid = this.targetUid; 
            return instance;
        }
    }
}
