/*
 * Pairs a ShareTemplate with a target url and appears twice in DataShareResponse. The nested
 * Builder stages both values, and build() places them in a new instance, with null where a value
 * was unset.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class ShareElement implements Serializable {
    /**
     * 分享模板
     */
    public ShareTemplate template;
    /**
     * 跳转地址
     */
    public String url;

    public static class Builder {

        private ShareTemplate template;
        private String url;

        public Builder setTemplate(ShareTemplate template) {
            this.template = template;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public ShareElement build() {
            ShareElement bean = new ShareElement();
            bean.template = template;
            bean.url = url;
            return bean;
        }
    }

}
