/*
 * Groups two Image references into one serializable value, set through the nested Builder. build()
 * copies both references into a new object. A side that was never set stays null, and the Image
 * objects are shared, not copied.
 */
package vchat.core.bigv;

import java.io.Serializable;

import vchat.core.metadata.Image;

public class VerifyIdentityPhotos implements Serializable {
    /**
     * 身份证正面
     */
    public Image front;
    /**
     * 身份证背面
     */
    public Image back;

    public static class Builder {
        private Image front;
        private Image back;

        public Builder setFront(Image front) {
            this.front = front;
            return this;
        }

        public Builder setBack(Image back) {
            this.back = back;
            return this;
        }

        public VerifyIdentityPhotos build() {
            VerifyIdentityPhotos photos = new VerifyIdentityPhotos();
            photos.front = front;
            photos.back = back;
            return photos;
        }
    }
}
