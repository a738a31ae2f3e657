/*
 * Requests a withdrawal of an amount for a user; setVal and setUid can be chained in any order
 * before build().
 */
package vchat.core.rich;

import java.io.Serializable;

public class WithdrawalRequest implements Serializable {
    public int val; // 提现金额
    public int uid; // 用户Id
    public static class Builder {
        private int val;
        private int uid;
        
        public Builder setVal (int val) { 
            this.val = val;
            return this;
        }
        
        public Builder setUid (int uid) { 
            this.uid = uid;
            return this;
        }
        
        /**
         * No range check is made here, so a zero or negative val is copied exactly as given.
         */
        public WithdrawalRequest build() {
            WithdrawalRequest instance = new WithdrawalRequest();
            instance.val = this.val; 
            instance.uid = this.uid; 
            return instance;
        }
    }
}
