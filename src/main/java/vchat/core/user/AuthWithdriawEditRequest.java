/*
 * Pairs a user id with a Withdriaw object for an edit call; the Builder's chained setters fill
 * both and build() copies them into a new request.
 */
package vchat.core.user;

import java.io.Serializable;

public class AuthWithdriawEditRequest implements Serializable {
    public int uid; // 用户id
    public Withdriaw withdriaw; // 用户中奖信息
    public static class Builder {
        private int uid;
        private Withdriaw withdriaw;
        
        public Builder setUid (int uid) { 
            this.uid = uid;
            return this;
        }
        
        public Builder setWithdriaw (Withdriaw withdriaw) { 
            this.withdriaw = withdriaw;
            return this;
        }
        
        /**
         * The Withdriaw reference is passed through as is, so a null one stays null.
         */
        public AuthWithdriawEditRequest build() {
            AuthWithdriawEditRequest instance = new AuthWithdriawEditRequest();
            instance.uid = this.uid; 
            instance.withdriaw = this.withdriaw; 
            return instance;
        }
    }
}
