/*
 * Reports current exp and the threshold for the next level as two ints. build() copies both from
 * the builder, and no relation between them is enforced, so an exp above nextNeed passes through
 * unchanged.
 */
package vchat.core.user;

import java.io.Serializable;

public class InfoExpResponse implements Serializable {
    public int exp; // 当前经验
    public int nextNeed; // 下个级别经验门槛
    public static class Builder {
        private int exp;
        private int nextNeed;
        
        public Builder setExp (int exp) { 
            this.exp = exp;
            return this;
        }
        
        public Builder setNextNeed (int nextNeed) { 
            this.nextNeed = nextNeed;
            return this;
        }
        
        public InfoExpResponse build() {
            InfoExpResponse instance = new InfoExpResponse();
            instance.exp = this.exp; 
            instance.nextNeed = this.nextNeed; 
            return instance;
        }
    }
}
