/*
 * Serializable companion to a profile holding per-tag counts, good and bad review totals, an
 * answer rate and a follow flag. A chained Builder stages these and build() copies the five values
 * into a new BigVExt.
 */
package vchat.core.metadata;

import java.io.Serializable;
import java.util.List;

/**
 * 语音资料扩展
 */
public class BigVExt implements Serializable {
    public List<VTagCount> vtagCounts;      // 标签被标数量
    public int goods;                       // 好评
    public int bads;                        // 差评
    /**
     * Stored as a bare int; nothing here fixes its scale or range.
     */
    public int answerRate;                  // 应答率
    public boolean isFollow;                // 是否关注

    public static class Builder {
        private List<VTagCount> vtagCounts;
        private int goods;
        private int bads;
        private int answerRate;
        private boolean isFollow;

        /**
         * Keeps the caller's list by reference, and build() passes that same list on.
         */
        public Builder setVtagCounts(List<VTagCount> vtagCounts) {
            this.vtagCounts = vtagCounts;
            return this;
        }

        public Builder setGoods(int goods) {
            this.goods = goods;
            return this;
        }

        public Builder setBads(int bads) {
            this.bads = bads;
            return this;
        }

        public Builder setAnswerRate(int answerRate) {
            this.answerRate = answerRate;
            return this;
        }

        public Builder setIsFollow(boolean isFollow) {
            this.isFollow = isFollow;
            return this;
        }

        /**
         * Counts left unset come out as 0, and isFollow as false.
         */
        public BigVExt build() {
            BigVExt bigvExt = new BigVExt();
            bigvExt.vtagCounts = vtagCounts;
            bigvExt.goods = goods;
            bigvExt.bads = bads;
            bigvExt.answerRate = answerRate;
            bigvExt.isFollow = isFollow;
            return bigvExt;
        }
    }

}
