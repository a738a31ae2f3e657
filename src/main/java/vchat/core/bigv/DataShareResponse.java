/*
 * Holds two ShareElement values, one under bigv and one under spread, each pairing a ShareTemplate
 * with a url. The nested Builder stages both, and build() puts them into a new response.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class DataShareResponse implements Serializable {
    /**
     * 大v数据
     */
    public ShareElement bigv;
    /**
     * 推广者数据
     */
    public ShareElement spread;

    public static class Builder {

        private ShareElement bigv;
        private ShareElement spread;

        public Builder setBigv(ShareElement bigv) {
            this.bigv = bigv;
            return this;
        }

        public Builder setSpread(ShareElement spread) {
            this.spread = spread;
            return this;
        }

        public DataShareResponse build() {
            DataShareResponse bean = new DataShareResponse();
            bean.bigv = bigv;
            bean.spread = spread;
            return bean;
        }
    }

}
