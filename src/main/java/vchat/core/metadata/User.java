/*
 * Serializable user record carrying uid, nickname, portrait Image, UserStatus, level, sign, a
 * last-active string, the isBigv flag, the follow int, cid and mobile. A chained Builder stages
 * the eleven values and build() copies them into a new User. Nothing is checked, so unset ints are
 * 0, booleans false and references null.
 */
package vchat.core.metadata;

import java.io.Serializable;

/**
 * 用户信息
 */
public class User implements Serializable {
    public int uid;
    public String nickname;
    public Image portrait;
    /**
     * Null unless set; a raw status code can be converted with UserStatus.valueOf(int), which
     * gives Unknown for unmatched codes.
     */
    public UserStatus status;
    public int level;
    public String sign;
    /**
     * Kept as text, not as a parsed date, so nothing here checks its format or compares it.
     */
    public String lastActiveDateline;
    public boolean isBigv;
    public int follow;
    public int cid;
    public String mobile;

    public static class Builder {
        private int uid;
        private String nickname;
        private Image portrait;
        private UserStatus status;
        private int level;
        private String sign;
        private String lastActiveDateline;
        private boolean isBigv;
        private int follow;
        private int cid;
        private String mobile;

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        public Builder setNickname(String nickname) {
            this.nickname = nickname;
            return this;
        }

        public Builder setPortrait(Image portrait) {
            this.portrait = portrait;
            return this;
        }

        public Builder setStatus(UserStatus status) {
            this.status = status;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        public Builder setLastActiveDateline(String lastActiveDateline) {
            this.lastActiveDateline = lastActiveDateline;
            return this;
        }

        public Builder setIsBigv(boolean isBigv) {
            this.isBigv = isBigv;
            return this;
        }

        public Builder setFollow(int follow) {
            this.follow = follow;
            return this;
        }

        public Builder setCid(int cid) {
            this.cid = cid;
            return this;
        }

        public Builder setMobile(String mobile) {
            this.mobile = mobile;
            return this;
        }

        /**
         * Copies the fields in declaration order; portrait is shared by reference, so the same
         * Image object appears in this user and in any other user built from this builder.
         */
        public User build() {
            User user = new User();
            user.uid = uid;
            user.nickname = nickname;
            user.portrait = portrait;
            user.status = status;
            user.level = level;
            user.sign = sign;
            user.lastActiveDateline = lastActiveDateline;
            user.isBigv = isBigv;
            user.follow = follow;
            user.cid = cid;
            user.mobile = mobile;
            return user;
        }

    }

}
