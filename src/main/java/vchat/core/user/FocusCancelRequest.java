/*
 * Names the acting user and the target user for a cancel call. Both ids pass through the Builder
 * unchecked into build(), so equal values or an unset 0 are copied as given.
 */
package vchat.core.user;

import java.io.Serializable;

public class FocusCancelRequest implements Serializable {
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
        
        public FocusCancelRequest build() {
            FocusCancelRequest instance = new FocusCancelRequest();
            instance.uid = this.uid; 
            instance.targetUid = this.targetUid; 
            return instance;
        }
    }
}
