/*
 * Describes one call-history entry as public fields: the record time, tradeNo, caller and called
 * uids, two role flags, User and BigV objects, a CallState, accept and finish time strings, a
 * duration and coins. The nested Builder mirrors all thirteen fields, and build() copies each one
 * into a fresh record. CallCallRecordResponse carries a list of these records.
 */
package vchat.core.chat;

import java.io.Serializable;

import vchat.core.metadata.BigV;
import vchat.core.metadata.User;

/**
 * 通话记录
 */
public class CallCallRecord implements Serializable {

    public String dateline; // 通话记录发生的时间
    public String tradeNo; // 订单号

    /**
     * Uids are plain ints with 0 as the unset default, so a record built without setCaller reports
     * caller 0.
     */
    public int caller; // 主叫方UID
    public int called; // 被叫方UID

    public boolean isBigv; // 当前用户是否为大V账号
    public boolean isCaller; // 当前用户是否为主叫


    /**
     * Either user or bigv may be null. build() sets them independently of each other and of the
     * isBigv and isCaller flags.
     */
    public User user; // 普通用户的详细信息

    public BigV bigv; // 大V的详细信息

    public CallState state; // 通话状态
    public String acceptDateline; // 通话接听的时间
    public String finishDateline; // 通话结束的时间
    public int times; // 通话时长
    public int coins; // 通话金币数


    /**
     * Setters return the builder itself so calls chain. For example, new
     * Builder().setCaller(7).setCalled(9).build() gives caller 7, called 9 and defaults everywhere
     * else.
     */
    public static class Builder {

        private String dateline;
        private String tradeNo;
        private int caller;
        private int called;
        private boolean isBigv;
        private boolean isCaller;
        private User user;
        private BigV bigv;
        private CallState state;
        private String acceptDateline;
        private String finishDateline;
        private int times;
        private int coins;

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

        public Builder setCaller(int caller) {
            this.caller = caller;
            return this;
        }

        public Builder setCalled(int called) {
            this.called = called;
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

        public Builder setUser(User user) {
            this.user = user;
            return this;
        }

        public Builder setBigv(BigV bigv) {
            this.bigv = bigv;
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


        /**
         * Copies object references as they are, so the User and BigV handed to the builder are the
         * same instances the record holds.
         */
        public CallCallRecord build() {
            CallCallRecord record = new CallCallRecord();
            record.dateline = dateline;
            record.tradeNo = tradeNo;
            record.caller = caller;
            record.called = called;
            record.isBigv = isBigv;
            record.isCaller = isCaller;
            record.user = user;
            record.bigv = bigv;
            record.state = state;
            record.acceptDateline = acceptDateline;
            record.finishDateline = finishDateline;
            record.times = times;
            record.coins = coins;
            return record;
        }

    }

}
