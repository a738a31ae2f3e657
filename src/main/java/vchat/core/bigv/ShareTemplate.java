/*
 * Groups five ShareTemplateElement values, one per share target named qq, wechat, moments, weibo
 * and qzone, each held in its own field and not in a map keyed by target. The nested Builder
 * stages any subset of them, and build() copies all five into a new template.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class ShareTemplate implements Serializable {
    /**
     * qq
     */
    public ShareTemplateElement qq;
    /**
     * wechat
     */
    public ShareTemplateElement wechat;
    /**
     * moments
     */
    public ShareTemplateElement moments;
    /**
     * 微博
     */
    public ShareTemplateElement weibo;
    /**
     * qzone
     */
    public ShareTemplateElement qzone;

    public static class Builder {

        private ShareTemplateElement qq;
        private ShareTemplateElement wechat;
        private ShareTemplateElement moments;
        private ShareTemplateElement weibo;
        private ShareTemplateElement qzone;

        public Builder setQq(ShareTemplateElement qq) {
            this.qq = qq;
            return this;
        }

        public Builder setWechat(ShareTemplateElement wechat) {
            this.wechat = wechat;
            return this;
        }

        public Builder setMoments(ShareTemplateElement moments) {
            this.moments = moments;
            return this;
        }

        public Builder setWeibo(ShareTemplateElement weibo) {
            this.weibo = weibo;
            return this;
        }

        public Builder setQzone(ShareTemplateElement qzone) {
            this.qzone = qzone;
            return this;
        }

        /**
         * Targets whose setter was not called come out null. For example, a template built with
         * only setWechat has wechat set and the other four null, so readers must handle a missing
         * target.
         */
        public ShareTemplate build() {
            ShareTemplate bean = new ShareTemplate();
            bean.qq = qq;
            bean.wechat = wechat;
            bean.moments = moments;
            bean.weibo = weibo;
            bean.qzone = qzone;
            return bean;
        }
    }

}
