/*
 * Returns one page of CallCallRecord entries together with the cursor for the following request.
 * The Builder stores the given list reference, and build() shares that same list with the
 * response.
 */
package vchat.core.chat;

import java.io.Serializable;
import java.util.List;

/**
 * 通话记录列表响应参数
 */
public class CallCallRecordResponse implements Serializable {

    public List<CallCallRecord> records; // 通话记录列表
    public String cursor; // 游标, 下次获取数据时传过去

    public static class Builder {

        private List<CallCallRecord> records;
        private String cursor;

        public Builder() {

        }

        public Builder setRecords(List<CallCallRecord> records) {
            this.records = records;
            return this;
        }

        public Builder setCursor(String cursor) {
            this.cursor = cursor;
            return this;
        }

        /**
         * The records field stays null, not empty, if setRecords is never called.
         */
        public CallCallRecordResponse build() {
            CallCallRecordResponse response = new CallCallRecordResponse();
            response.records = records;
            response.cursor = cursor;
            return response;
        }

    }

}
