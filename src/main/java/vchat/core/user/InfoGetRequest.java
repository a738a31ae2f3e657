/*
 * Asks for a user's info by uid together with a second int, self.
 */
package vchat.core.user;

import java.io.Serializable;

public class InfoGetRequest implements Serializable {
    public int uid; // 用户uid
    public int self;
    public static class Builder {
        private int uid;
        private int self;
        
        public Builder setUid (int uid) {
            this.uid = uid;
            return this;
        }
        
        public Builder setSelf (int self) { 
            this.self = self;
            return this;
        }
        
        /**
         * Both ints are copied unchanged, and either one defaults to 0 when its setter is skipped.
         */
        public InfoGetRequest build() {
            InfoGetRequest instance = new InfoGetRequest();
            instance.uid = this.uid; 
            instance.self = this.self; 
            return instance;
        }
    }
}
