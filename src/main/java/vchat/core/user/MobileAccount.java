/*
 * Holds a mobile number, its verification code and an SMS id as strings. The Builder's setters can
 * be called in any order, and build() copies all three into a new account.
 */
package vchat.core.user;

import java.io.Serializable;

public class MobileAccount implements Serializable {
    public String mobile; // 手机号
    public String code; // 验证码
    public String smsId;

    public static class Builder {
        private String mobile;
        private String code;
        private String smsId;
        
        public Builder setMobile (String mobile) { 
            this.mobile = mobile;
            return this;
        }
        
        public Builder setCode (String code) { 
            this.code = code;
            return this;
        }
        
        public Builder setSmsId(String smsId) {
            this.smsId = smsId;
            return this;
        }
        
        /**
         * Values are copied without any format check, and a skipped setter leaves its field null.
         */
        public MobileAccount build() {
            MobileAccount instance = new MobileAccount();
            instance.mobile = this.mobile; 
            instance.code = this.code; 
            instance.smsId = this.smsId;
            return instance;
        }
    }
}
