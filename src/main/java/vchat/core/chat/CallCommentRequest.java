/*
 * Holds a uid, a tradeNo, good and bad flags and a list of integer tags as public fields. The
 * nested Builder stages all five values, and build() copies them into a new instance.
 */
package vchat.core.chat;

import java.io.Serializable;
import java.util.List;

/**
 * 请求评论信息参数
 */
public class CallCommentRequest implements Serializable {

    public int uid;
    public String tradeNo;
    /**
     * Good and bad are independent booleans, so both true or both false can be represented.
     * Nothing here makes them exclusive.
     */
    public boolean good;
    public boolean bad;
    public List<Integer> tags;

    public static class Builder {

        private int uid;
        private String tradeNo;
        private boolean good;
        private boolean bad;
        private List<Integer> tags;

        public Builder() {

        }

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        public Builder setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
            return this;
        }

        public Builder setGood(boolean good) {
            this.good = good;
            return this;
        }

        public Builder setBad(boolean bad) {
            this.bad = bad;
            return this;
        }

        /**
         * Keeps the caller's list itself, not a copy, so later changes to that list show up in the
         * built request.
         */
        public Builder setTags(List<Integer> tags) {
            this.tags = tags;
            return this;
        }

        public CallCommentRequest build() {
            CallCommentRequest request = new CallCommentRequest();
            request.uid = uid;
            request.tradeNo = tradeNo;
            request.good = good;
            request.bad = bad;
            request.tags = tags;
            return request;
        }

    }
}
