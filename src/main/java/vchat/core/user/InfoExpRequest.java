/*
 * Single-uid query; the Builder keeps the uid and build() copies it into a new request, defaulting
 * to 0 when unset.
 */
package vchat.core.user;

import java.io.Serializable;

public class InfoExpRequest implements Serializable {
    public int uid; // 用户uid
    public static class Builder {
        private int uid;
        
        public Builder setUid (int uid) { 
            this.uid = uid;
            return this;
        }
        
        public InfoExpRequest build() {
            InfoExpRequest instance = new InfoExpRequest();
            instance.uid = this.uid; 
            return instance;
        }
    }
}
