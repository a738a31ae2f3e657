/*
 * Holds one call's bill as public mutable fields: two role flags, three time strings, a CallState,
 * a duration, coins, an intimacy increase, a closing coin balance and a tradeNo. The nested
 * Builder stages the same eleven values in private fields, and build() copies every one into a new
 * instance. Setters can therefore run in any order, and one builder can be reused to produce
 * further bills.
 */
package vchat.core.chat;

import java.io.Serializable;

/**
 * 通话账单信息
 */
public class CallBillInfo implements Serializable {

    public boolean isBigv; // 是否为大V
    public boolean isCaller; // 是否为主叫

    /**
     * Times are kept as plain strings. Nothing here parses or orders them, so their format is
     * whatever the producer writes.
     */
    public String dateline; // 通话时间

    /**
     * Null when the builder's setState is never called, because build() copies the field as it is.
     */
    public CallState state; // 通话状态
    public String acceptDateline; // 通话接听时间
    public String finishDateline; // 通话结束时间
    public int times; // 通话时长
    public int coins; // 通话金币数
    public int incrIntimates; // 增加的亲密度
    public int userCoinBalance; // 通话结束时的用户金币余额

    public String tradeNo; // 订单号

    /**
     * Unset ints stay 0 and unset booleans stay false. A built bill with coins 0 therefore cannot
     * tell a call that cost nothing from a value that was never set.
     */
    public static class Builder {

        private boolean isBigv;
        private boolean isCaller;
        private String dateline;
        private CallState state;
        private String acceptDateline;
        private String finishDateline;
        private int times;
        private int coins;
        private int incrIntimates;
        private int userCoinBalance;
        private String tradeNo;

        public Builder() {

        }

        public Builder setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
            return this;
        }


        public Builder setIsBigv(boolean isBigv) {
            this.isBigv = isBigv;
            return this;
        }

        public Builder setIsCaller(boolean isCaller) {
            this.isCaller = isCaller;
            return this;
        }

        public Builder setDateline(String dateline) {
            this.dateline = dateline;
            return this;
        }

        public Builder setState(CallState state) {
            this.state = state;
            return this;
        }

        public Builder setAcceptDateline(String acceptDateline) {
            this.acceptDateline = acceptDateline;
            return this;
        }

        public Builder setFinishDateline(String finishDateline) {
            this.finishDateline = finishDateline;
            return this;
        }

        public Builder setTimes(int times) {
            this.times = times;
            return this;
        }

        public Builder setCoins(int coins) {
            this.coins = coins;
            return this;
        }

        public Builder setIncrIntimates(int incrIntimates) {
            this.incrIntimates = incrIntimates;
            return this;
        }

        public Builder setUserCoinBalance(int userCoinBalance) {
            this.userCoinBalance = userCoinBalance;
            return this;
        }

        /**
         * Each call creates a new object, so building twice from one builder yields two separate
         * instances with equal field values.
         */
        public CallBillInfo build() {
            CallBillInfo info = new CallBillInfo();
            info.tradeNo = tradeNo;
            info.isBigv = isBigv;
            info.isCaller = isCaller;
            info.dateline = dateline;
            info.state = state;
            info.acceptDateline = acceptDateline;
            info.finishDateline = finishDateline;
            info.times = times;
            info.coins = coins;
            info.incrIntimates = incrIntimates;
            info.userCoinBalance = userCoinBalance;

            return info;
        }

    }

}
