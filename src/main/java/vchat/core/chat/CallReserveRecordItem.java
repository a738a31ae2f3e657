/*
 * Holds two time strings, a CallReserveState, a tradeNo, and User and BigV objects as public
 * fields. The nested Builder stages all six values, and build() copies each one into a fresh item.
 * CallReserveRecord wraps this item.
 */
package vchat.core.chat;

import java.io.Serializable;

import vchat.core.metadata.BigV;
import vchat.core.metadata.User;

/**
 * 通话约请预约单
 */
public class CallReserveRecordItem implements Serializable {

    public String dateline; // 创建时间
    /**
     * Null if setState is skipped. This case is separate from CallReserveState.Unknown, which
     * valueOf returns for codes that match no constant.
     */
    public CallReserveState state; // 预约单状态
    public String callbackDateline; // 预约回拨时间
    public String tradeNo; // 订单id

    public User user; // 付费用户详细信息
    public BigV bigv; // 大V详细信息

    public static class Builder {

        private String dateline;
        private CallReserveState state;
        private String callbackDateline;
        private String tradeNo;
        private User user;
        private BigV bigv;

        public Builder() {

        }

        public Builder setDateline(String dateline) {
            this.dateline = dateline;
            return this;
        }

        public Builder setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
            return this;
        }

        public Builder setUser(User user) {
            this.user = user;
            return this;
        }

        public Builder setBigv(BigV bigv) {
            this.bigv = bigv;
            return this;
        }

        public Builder setState(CallReserveState state) {
            this.state = state;
            return this;
        }

        public Builder setCallbackDateline(String callbackDateline) {
            this.callbackDateline = callbackDateline;
            return this;
        }

        /**
         * References are stored as given, so the User and BigV objects are shared with whatever
         * code passed them to the builder.
         */
        public CallReserveRecordItem build() {
            CallReserveRecordItem item = new CallReserveRecordItem();
            item.dateline = dateline;
            item.tradeNo = tradeNo;
            item.user = user;
            item.bigv = bigv;
            item.state = state;
            item.callbackDateline = callbackDateline;
            return item;
        }

    }

}
