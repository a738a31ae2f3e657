/*
 * Groups four string credentials for an account used by the QQ login type. Chained Builder setters
 * collect them and build() transfers them into a new instance.
 */
package vchat.core.user;

import java.io.Serializable;

public class QQAccount implements Serializable {
    public String unionId;
    public String openId;
    public String accessToken;
    public String appId;

    public static class Builder {
        private String unionId;
        private String openId;
        private String accessToken;
        private String appId;
        
        public Builder setUnionId (String unionId) { 
            this.unionId = unionId;
            return this;
        }
        
        public Builder setOpenId (String openId) { 
            this.openId = openId;
            return this;
        }
        
        public Builder setAccessToken (String accessToken) { 
            this.accessToken = accessToken;
            return this;
        }
        
        public Builder setAppId (String appId) { 
            this.appId = appId;
            return this;
        }
        
        /**
         * build() copies each of the four strings into a fresh instance; none is required, so any
         * field whose setter was skipped stays null.
         */
        public QQAccount build() {
            QQAccount instance = new QQAccount();
            instance.unionId = this.unionId; 
            instance.openId = this.openId; 
            instance.accessToken = this.accessToken; 
            instance.appId = this.appId;
            return instance;
        }
    }
}
