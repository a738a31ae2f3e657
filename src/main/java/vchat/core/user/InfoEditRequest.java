/*
 * Carries a user id with a new nickname and portrait for a profile edit. Each setter returns the
 * builder for chaining, and build() copies all three values into a new request.
 */
package vchat.core.user;

import java.io.Serializable;

public class InfoEditRequest implements Serializable {
    public int uid; // 用户id
    public String nickname; // 昵称
    public String portrait; // 头像
    public static class Builder {
        private int uid;
        private String nickname;
        private String portrait;
        
        public Builder setUid (int uid) { 
            this.uid = uid;
            return this;
        }
        
        public Builder setNickname (String nickname) { 
            this.nickname = nickname;
            return this;
        }
        
        public Builder setPortrait (String portrait) { 
            this.portrait = portrait;
            return this;
        }
        
        /**
         * A setter that was not called leaves its string null rather than empty, and uid at 0.
         */
        public InfoEditRequest build() {
            InfoEditRequest instance = new InfoEditRequest();
            instance.uid = this.uid; 
            instance.nickname = this.nickname; 
            instance.portrait = this.portrait; 
            return instance;
        }
    }
}
