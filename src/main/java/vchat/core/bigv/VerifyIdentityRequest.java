/*
 * Holds an identity verification request: a uid, a real name, the photo pair from
 * VerifyIdentityPhotos and two zhifubao text fields. Values go in through the Builder setters in
 * any order, and build() copies them into a new request. Unset strings and photos are null, and an
 * unset uid is 0.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class VerifyIdentityRequest implements Serializable {
    public int uid;
    public String realname;
    /**
     * Keeps the same VerifyIdentityPhotos reference given to setPhotos, so editing that object
     * later also changes this request.
     */
    public VerifyIdentityPhotos photos;
    public String zhifubaoAccount;
    public String zhifubaoName;

    public static class Builder {
        private int uid;
        private String realname;
        private VerifyIdentityPhotos photos;
        private String zhifubaoAccount;
        private String zhifubaoName;

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        public Builder setRealname(String realname) {
            this.realname = realname;
            return this;
        }

        public Builder setPhotos(VerifyIdentityPhotos photos) {
            this.photos = photos;
            return this;
        }

        public Builder setZhifubaoAccount(String zhifubaoAccount) {
            this.zhifubaoAccount = zhifubaoAccount;
            return this;
        }

        public Builder setZhifubaoName(String zhifubaoName) {
            this.zhifubaoName = zhifubaoName;
            return this;
        }

        public VerifyIdentityRequest build() {
            VerifyIdentityRequest request = new VerifyIdentityRequest();
            request.uid = uid;
            request.realname = realname;
            request.photos = photos;
            request.zhifubaoAccount = zhifubaoAccount;
            request.zhifubaoName = zhifubaoName;
            return request;
        }
    }
}
