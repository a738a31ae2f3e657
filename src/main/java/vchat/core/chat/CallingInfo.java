/*
 * Describes a call as public fields: two role flags, a time string, a tradeNo, User and BigV
 * objects, and an int coin balance. The nested Builder stages all seven values, and build() copies
 * each one into a new instance. CallDialResponse and CallInfoResponse both carry one of these.
 */
package vchat.core.chat;

import java.io.Serializable;

import vchat.core.metadata.BigV;
import vchat.core.metadata.User;

/**
 * 通话信息
 */
public class CallingInfo implements Serializable {


    /**
     * The two flags are separate booleans, so all four true/false combinations can be represented.
     */
    public boolean isBigv; // 是否为大V
    public boolean isCaller; // 是否为主叫

    public String dateline; // 通话时间

    public String tradeNo; // 订单id

    public User user; // 普通用户的详细信息
    public BigV bigv; // 大V的详细信息
    /**
     * Defaults to 0 when unset, which cannot be told apart from a real balance of zero.
     */
    public int userCoinBalance; // 用户余额

    public static class Builder {

        private String tradeNo;
        private boolean isBigv;
        private boolean isCaller;
        private String dateline;
        private User user;
        private BigV bigv;
        private int userCoinBalance;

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

        public Builder setUser(User user) {
            this.user = user;
            return this;
        }

        public Builder setBigv(BigV bigv) {
            this.bigv = bigv;
            return this;
        }

        public Builder setUserCoinBalance(int userCoinBalance) {
            this.userCoinBalance = userCoinBalance;
            return this;
        }

        /**
         * User and BigV are shared by reference with the objects passed to the builder.
         */
        public CallingInfo build() {
            CallingInfo info = new CallingInfo();
            info.tradeNo = tradeNo;
            info.isBigv = isBigv;
            info.isCaller = isCaller;
            info.dateline = dateline;
            info.user = user;
            info.bigv = bigv;
            info.userCoinBalance = userCoinBalance;
            return info;
        }

    }

}
