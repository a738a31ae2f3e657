/*
 * Returns one page of CallReserveRecord entries, the cursor for the next request, and an int
 * count. The Builder stages all three, and build() copies them, sharing the list reference rather
 * than copying the list.
 */
package vchat.core.chat;

import java.io.Serializable;
import java.util.List;

/**
 * 预约单列表响应参数
 */
public class CallReserveRecordResponse implements Serializable {

    public List<CallReserveRecord> records; // 预约单列表
    public String cursor; // 游标, 下次获取数据时传过去
    /**
     * Set separately from records, so it need not equal records.size(). For example, a page
     * holding 10 records may report a count of 25.
     */
    public int reservingCount; // 等待回拨的预约单数

    public static class Builder {

        private List<CallReserveRecord> records;
        private String cursor;
        private int reservingCount;

        public Builder() {

        }

        public Builder setRecords(List<CallReserveRecord> records) {
            this.records = records;
            return this;
        }

        public Builder setCursor(String cursor) {
            this.cursor = cursor;
            return this;
        }

        public Builder setReservingCount(int reservingCount) {
            this.reservingCount = reservingCount;
            return this;
        }

        public CallReserveRecordResponse build() {
            CallReserveRecordResponse response = new CallReserveRecordResponse();
            response.records = records;
            response.cursor = cursor;
            response.reservingCount = reservingCount;
            return response;
        }

    }

}
