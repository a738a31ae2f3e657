/*
 * Plain serializable holder for a link title, a cover image and a target url. It can be filled by
 * writing its public fields directly or through the nested Builder, whose build() copies the three
 * staged values into a new instance.
 */
package vchat.core.bigv;

import java.io.Serializable;

import vchat.core.metadata.Image;

public class Ad implements Serializable {
    /**
     * 链接名称
     */
    public String title;

    /**
     * 封面
     */
    public Image cover;

    /**
     * 跳转地址
     */
    public String url;

    /**
     * Each setter returns the same builder so calls can be chained, and any field left unset stays
     * null in the built Ad.
     */
    public static class Builder {

        private String title;
        private Image cover;
        private String url;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setCover(Image cover) {
            this.cover = cover;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public Ad build() {
            Ad bean = new Ad();
            bean.title = title;
            bean.cover = cover;
            bean.url = url;
            return bean;
        }
    }

}
