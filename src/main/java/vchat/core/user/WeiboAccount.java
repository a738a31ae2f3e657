/*
 * Holds an openId and an accessToken String; the nested Builder takes them through chained setters
 * in any order and build() copies both into a new account, leaving null for any that was not set.
 */
package vchat.core.user;

import java.io.Serializable;

public class WeiboAccount implements Serializable {
    public String openId;
    public String accessToken;

    public static class Builder {
        private String openId;
        private String accessToken;

        public Builder setOpenId(String openId) {
            this.openId = openId;
            return this;
        }

        public Builder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public WeiboAccount build() {
            WeiboAccount account = new WeiboAccount();
            account.openId = openId;
            account.accessToken = accessToken;
            return account;
        }
    }
}
