/*
 * Holds a uid plus cursor and size paging values as public fields. The nested Builder stages the
 * three values, and build() copies them into a new instance.
 */
package vchat.core.chat;

import java.io.Serializable;

/**
 * 通话记录列表请求参数
 */
public class CallCallRecordRequest implements Serializable {

    public int uid;
    /**
     * Null when unset. CallCallRecordResponse returns a cursor that a caller can pass back here to
     * request the following page.
     */
    public String cursor;
    public int size;

    public static class Builder {

        private int uid;
        private String cursor;
        private int size;

        public Builder() {

        }

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        public Builder setCursor(String cursor) {
            this.cursor = cursor;
            return this;
        }

        public Builder setSize(int size) {
            this.size = size;
            return this;
        }

        public CallCallRecordRequest build() {
            CallCallRecordRequest request = new CallCallRecordRequest();
            request.uid = uid;
            request.cursor = cursor;
            request.size = size;
            return request;
        }

    }

}
