/*
 * Bundles a user id, device id and channel id with a mobile account for a bind call. Each setter
 * on the nested Builder stores its value and returns the builder for chaining, and build() then
 * copies all four into a new request.
 */
package vchat.core.user;

import java.io.Serializable;

public class AuthBindRequest implements Serializable {
    public int uid; // 用户 id
    public String dev; // 设备 id
    public int cid; // 渠道 id
    public MobileAccount mobileAcount;

    public static class Builder {
        private int uid;
        private String dev;
        private int cid;
        private MobileAccount mobileAcount;
        
        public Builder setUid (int uid) { 
            this.uid = uid;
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
        
        /**
         * The MobileAccount reference is shared, not copied, so later changes to that object show
         * in every request built from it; unset dev and mobileAcount stay null and unset ids stay
         * 0.
         */
        public AuthBindRequest build() {
            AuthBindRequest instance = new AuthBindRequest();
            instance.uid = this.uid; 
            instance.dev = this.dev; 
            instance.cid = this.cid; 
            instance.mobileAcount = this.mobileAcount;
            return instance;
        }
    }
}
