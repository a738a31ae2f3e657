/*
 * Carries the result of a login: the session token, the User record, the registered mobile and
 * whether the account was newly created. build() copies the builder's four values into a fresh
 * response.
 */
package vchat.core.user;

import java.io.Serializable;

import vchat.core.metadata.User;

public class AuthLoginResponse implements Serializable {
    public String token; // 用户token
    public User UserInfo; // 用户信息
    public String mobile; // 用户注册手机号(可能为空)
    public boolean isRegister; // 是否已注册(手机号登陆才有用) 是 新注册的用户

    public static class Builder {
        private String token;
        private User UserInfo;
        private String mobile;
        private boolean isRegister;
        
        public Builder setToken (String token) { 
            this.token = token;
            return this;
        }
        
        public Builder setUserInfo (User UserInfo) { 
            this.UserInfo = UserInfo;
            return this;
        }
        
        public Builder setMobile (String mobile) { 
            this.mobile = mobile;
            return this;
        }
        
        public Builder setIsRegister (boolean isRegister) { 
            this.isRegister = isRegister;
            return this;
        }
        
        /**
         * isRegister defaults to false and the string and User references to null when their
         * setters are skipped; the User object is shared with the builder rather than copied.
         */
        public AuthLoginResponse build() {
            AuthLoginResponse instance = new AuthLoginResponse();
            instance.token = this.token; 
            instance.UserInfo = this.UserInfo; 
            instance.mobile = this.mobile; 
            instance.isRegister = this.isRegister;
            return instance;
        }
    }
}
