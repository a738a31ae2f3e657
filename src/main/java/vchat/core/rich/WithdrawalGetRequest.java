/*
 * Carries one user id for a withdrawal query; the nested Builder holds it until build() copies it
 * into a new request, leaving uid at 0 if setUid was never called.
 */
package vchat.core.rich;

import java.io.Serializable;

public class WithdrawalGetRequest implements Serializable {
    public int uid; // 用户id
    public static class Builder {
        private int uid;
        
        public Builder setUid (int uid) { 
            this.uid = uid;
            return this;
        }
        
        public WithdrawalGetRequest build() {
            WithdrawalGetRequest instance = new WithdrawalGetRequest();
            instance.uid = this.uid; 
            return instance;
        }
    }
}
