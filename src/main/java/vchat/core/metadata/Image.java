/*
 * Serializable image reference with an id string, a URL and a verified flag, assembled by a
 * chained Builder.
 */
package vchat.core.metadata;

import java.io.Serializable;

/**
 * 图片
 */
public class Image implements Serializable {
    public String id;
    public String url;
    public boolean verified;

    public static class Builder {
        private String id;
        private String url;
        private boolean verified;

        public Builder setId(String id) {
            this.id = id;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Builder setVerified(boolean verified) {
            this.verified = verified;
            return this;
        }

        /**
         * verified defaults to false when setVerified was not called; id and url default to null.
         */
        public Image build() {
            Image image = new Image();
            image.id = id;
            image.url = url;
            image.verified = verified;
            return image;
        }

    }

}
