/*
 * Carries a uid and one Image as the photo to change to. The nested Builder stages both, and
 * build() writes them into a new request, leaving uid 0 and photo null when unset.
 */
package vchat.core.bigv;

import java.io.Serializable;

import vchat.core.metadata.Image;

public class BigVPhotoChangeRequest implements Serializable {
    /**
     * 当前的uid
     */
    public int uid;
    /**
     * 照片
     */
    public Image photo;

    public static class Builder {

        private int uid;
        private Image photo;

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        public Builder setPhoto(Image photo) {
            this.photo = photo;
            return this;
        }

        public BigVPhotoChangeRequest build() {
            BigVPhotoChangeRequest bean = new BigVPhotoChangeRequest();
            bean.uid = uid;
            bean.photo = photo;
            return bean;
        }
    }

}
