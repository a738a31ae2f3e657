/*
 * Serializable pairing of a VTag with an int count. A chained Builder stages both values and
 * build() copies them into a new VTagCount.
 */
package vchat.core.metadata;

import java.io.Serializable;

/**
 * 标签数量
 */
public class VTagCount implements Serializable {
    public VTag vtag;
    public int count;

    public static class Builder {
        private VTag vtag;
        private int count;

        public Builder setVtag(VTag vtag) {
            this.vtag = vtag;
            return this;
        }

        public Builder setCount(int count) {
            this.count = count;
            return this;
        }

        /**
         * The VTag is kept by reference; count defaults to 0 when unset.
         */
        public VTagCount build() {
            VTagCount vtagCount = new VTagCount();
            vtagCount.vtag = vtag;
            vtagCount.count = count;
            return vtagCount;
        }

    }

}
