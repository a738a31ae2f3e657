/*
 * Wraps a single BigV value; build() on the nested Builder returns a new response referencing
 * whatever BigV was set, or null if none was.
 */
package vchat.core.bigv;

import java.io.Serializable;

import vchat.core.metadata.BigV;

public class BigVInfoResponse implements Serializable {
    /**
     * 大V资料
     */
    public BigV bigVInfo;

    public static class Builder {

        private BigV bigVInfo;

        public Builder setBigVInfo(BigV bigVInfo) {
            this.bigVInfo = bigVInfo;
            return this;
        }

        public BigVInfoResponse build() {
            BigVInfoResponse bean = new BigVInfoResponse();
            bean.bigVInfo = bigVInfo;
            return bean;
        }
    }
}
