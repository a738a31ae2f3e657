/*
 * Pairs one CallReserveRecordItem with an int intimates value. The Builder stages both, and
 * build() shares the item reference with the new record. CallReserveRecordResponse lists these
 * records.
 */
package vchat.core.chat;

import java.io.Serializable;

/**
 * 通话约请预约单
 */
public class CallReserveRecord implements Serializable {

    public CallReserveRecordItem item; // 预约单详细信息
    /**
     * Defaults to 0 when setIntimates is not called.
     */
    public int intimates; // 预约单相对应付费用户的亲密度


    public static class Builder {

        private CallReserveRecordItem item;
        private int intimates;

        public Builder() {

        }

        public Builder setItem(CallReserveRecordItem item) {
            this.item = item;
            return this;
        }

        public Builder setIntimates(int intimates) {
            this.intimates = intimates;
            return this;
        }

        public CallReserveRecord build() {
            CallReserveRecord record = new CallReserveRecord();
            record.item = item;
            record.intimates = intimates;
            return record;
        }

    }

}
