/*
 * One entry of a followed list, holding a BigV record and an intimacy score. The Builder holds
 * both until build() copies them; the BigV reference is shared with the builder, so the same
 * object can appear in several elements.
 */
package vchat.core.user;

import java.io.Serializable;

import vchat.core.metadata.BigV;

public class FocusListElement implements Serializable {
    public BigV bigvInfo; // 大V基本信息
    public int intimacy; // 亲密度
    public static class Builder {
        private BigV bigvInfo;
        private int intimacy;
        
        public Builder setBigvInfo (BigV bigvInfo) { 
            this.bigvInfo = bigvInfo;
            return this;
        }
        
        public Builder setIntimacy (int intimacy) { 
            this.intimacy = intimacy;
            return this;
        }
        
        public FocusListElement build() {
            FocusListElement instance = new FocusListElement();
            instance.bigvInfo = this.bigvInfo; 
            instance.intimacy = this.intimacy; 
            return instance;
        }
    }
}
