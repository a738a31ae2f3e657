/*
 * Holds a user's withdrawal summary as four plain ints: balance, total withdrawn, withdrawn today
 * and the withdrawal ratio. Each Builder setter stores its value and returns the same builder for
 * chaining, and build() copies all four into a fresh response.
 */
package vchat.core.rich;

import java.io.Serializable;

public class WithdrawalGetResponse implements Serializable {
    public int balance; // 用户余额 单位：热币
    public int withdrawNum; // 当前已提现余额
    public int withdrawNumToday; // 今日已提现余额
    public int proportions; // 提现比例
    public static class Builder {
        private int balance;
        private int withdrawNum;
        private int withdrawNumToday;
        private int proportions;
        
        public Builder setBalance (int balance) { 
            this.balance = balance;
            return this;
        }
        
        public Builder setWithdrawNum (int withdrawNum) { 
            this.withdrawNum = withdrawNum;
            return this;
        }
        
        public Builder setWithdrawNumToday (int withdrawNumToday) { 
            this.withdrawNumToday = withdrawNumToday;
            return this;
        }
        
        public Builder setProportions (int proportions) { 
            this.proportions = proportions;
            return this;
        }
        
        /**
         * Each call creates a new instance from the builder's current values, so one builder can
         * produce several responses; any setter not called leaves its field at 0.
         */
        public WithdrawalGetResponse build() {
            WithdrawalGetResponse instance = new WithdrawalGetResponse();
            instance.balance = this.balance; 
            instance.withdrawNum = this.withdrawNum; 
            instance.withdrawNumToday = this.withdrawNumToday; 
            instance.proportions = this.proportions; 
            return instance;
        }
    }
}
