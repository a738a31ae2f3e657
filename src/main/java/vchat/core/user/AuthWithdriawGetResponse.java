/*
 * Returns a single Withdriaw object; build() places the builder's reference in a new response, so
 * passing null to setWithdriaw or never calling it yields a null field.
 */
package vchat.core.user;

import java.io.Serializable;

public class AuthWithdriawGetResponse implements Serializable {
    public Withdriaw withdriaw; // 用户中奖信息
    public static class Builder {
        private Withdriaw withdriaw;
        
        public Builder setWithdriaw (Withdriaw withdriaw) { 
            this.withdriaw = withdriaw;
            return this;
        }
        
        public AuthWithdriawGetResponse build() {
            AuthWithdriawGetResponse instance = new AuthWithdriawGetResponse();
            instance.withdriaw = this.withdriaw; 
            return instance;
        }
    }
}
