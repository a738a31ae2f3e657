/*
 * Describes one login attempt: a LoginType, device and channel ids, an optional referrer, and one
 * account object per sign-in method. The Builder mirrors every field with a chained setter, and
 * build() copies all nine into a new request in one pass.
 */
package vchat.core.user;

import java.io.Serializable;

public class AuthLoginRequest implements Serializable {
    public LoginType type; // 登录类型
    public String dev; // 设备号
    public int cid; // 渠道
    public MobileAccount mobileAcount;
    public QQAccount qqAccount;
    public WeixinAccount weixinAccount;
    public WeiboAccount weiboAccount;
    public int referrerUid; // 推荐人id
    public WeixinAppAccount weixinAppAccount;

    public static class Builder {
        /**
         * type stays null, not LoginType.NULL or Unknown, if setType is never called.
         */
        private LoginType type;
        private String dev;
        private int cid;
        private MobileAccount mobileAcount;
        private QQAccount qqAccount;
        private WeixinAccount weixinAccount;
        private WeiboAccount weiboAccount;
        private int referrerUid;
        private WeixinAppAccount weixinAppAccount;
        
        public Builder setType (LoginType type) { 
            this.type = type;
            return this;
        }
        
        public Builder setDev (String dev) { 
            this.dev = dev;
            return this;
        }
        
        public Builder setCid (int cid) { 
            this.cid = cid;
            return this;
        }
        
        public Builder setMobileAcount (MobileAccount mobileAcount) { 
            this.mobileAcount = mobileAcount;
            return this;
        }
        
        public Builder setQqAccount (QQAccount qqAccount) { 
            this.qqAccount = qqAccount;
            return this;
        }
        
        public Builder setWeixinAccount (WeixinAccount weixinAccount) { 
            this.weixinAccount = weixinAccount;
            return this;
        }
        
        public Builder setWeiboAccount (WeiboAccount weiboAccount) { 
            this.weiboAccount = weiboAccount;
            return this;
        }
        
        public Builder setReferrerUid (int referrerUid) { 
            this.referrerUid = referrerUid;
            return this;
        }

        public Builder setWeixinAppAccount(WeixinAppAccount weixinAppAccount) {
            this.weixinAppAccount = weixinAppAccount;
            return this;
        }
        
        /**
         * No consistency check is made between type and the account fields: build() copies
         * whatever was set, so a MOBILE type with only qqAccount filled passes through unchanged,
         * unset references stay null, and cid and referrerUid default to 0.
         */
        public AuthLoginRequest build() {
            AuthLoginRequest instance = new AuthLoginRequest();
            instance.type = this.type; 
            instance.dev = this.dev; 
            instance.cid = this.cid; 
            instance.mobileAcount = this.mobileAcount;
            instance.qqAccount = this.qqAccount;
            instance.weixinAccount = this.weixinAccount;
            instance.weiboAccount = this.weiboAccount;
            instance.referrerUid = this.referrerUid;
            instance.weixinAppAccount = this.weixinAppAccount;
            return instance;
        }
    }
}
