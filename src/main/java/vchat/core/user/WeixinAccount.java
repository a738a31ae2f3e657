/*
 * Holds a unionId, an openId and an accessToken, all Strings; the nested Builder stores each
 * through its own chained setter and build() copies the three into a new account.
 */
package vchat.core.user;

import java.io.Serializable;

public class WeixinAccount implements Serializable {
    public String unionId;
    public String openId;
    public String accessToken;

    public static class Builder {
        private String unionId;
        private String openId;
        private String accessToken;

        public Builder setUnionId(String unionId) {
            this.unionId = unionId;
            return this;
        }

        public Builder setOpenId(String openId) {
            this.openId = openId;
            return this;
        }

        public Builder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public WeixinAccount build() {
            WeixinAccount account = new WeixinAccount();
            account.unionId = unionId;
            account.openId = openId;
            // Each build() makes a fresh account, so one builder can produce several accounts, and
            // later setter calls don't change accounts already built.
            account.accessToken = accessToken;
            return account;
        }
    }
}
