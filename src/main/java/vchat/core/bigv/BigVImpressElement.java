/*
 * Pairs one VTag with an int count, num; although the field is named tags, it holds a single VTag
 * and not a list. It is built through the nested Builder, where an unset num stays 0.
 */
package vchat.core.bigv;

import java.io.Serializable;

import vchat.core.metadata.VTag;

public class BigVImpressElement implements Serializable {
    /**
     * 标签
     */
    public VTag tags;
    /**
     * 数量
     */
    public int num;

    public static class Builder {

        private VTag tags;
        private int num;

        public Builder setTags(VTag tags) {
            this.tags = tags;
            return this;
        }

        public Builder setNum(int num) {
            this.num = num;
            return this;
        }

        public BigVImpressElement build() {
            BigVImpressElement bean = new BigVImpressElement();
            bean.tags = tags;
            bean.num = num;
            return bean;
        }
    }

}
