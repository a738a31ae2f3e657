/*
 * Wraps a single BigVExt value. build() on the nested Builder returns a new response holding that
 * reference, or null if setBigVExt was not called.
 */
package vchat.core.bigv;

import java.io.Serializable;

import vchat.core.metadata.BigVExt;

public class BigVExtResponse implements Serializable {
    /**
     * 大V信息统计
     */
    public BigVExt bigVExt;

    public static class Builder {

        private BigVExt bigVExt;

        public Builder setBigVExt(BigVExt bigVExt) {
            this.bigVExt = bigVExt;
            return this;
        }

        public BigVExtResponse build() {
            BigVExtResponse bean = new BigVExtResponse();
            bean.bigVExt = bigVExt;
            return bean;
        }
    }

}
