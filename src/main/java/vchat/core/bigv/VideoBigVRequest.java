/*
 * Holds four request values, set through the Builder and copied into a new request by build().
 * Unset ints are 0 and an unset cursor is null. Nothing here checks the values, so a size of 0 or
 * a negative size is passed on as given.
 */
package vchat.core.bigv;

import java.io.Serializable;

/**
 * 获取视频大V列表请求
 */
public class VideoBigVRequest implements Serializable {
    public int bigvId;
    /**
     * cursor is a String, the same type as the cursor field returned in VideoBigVResponse.
     */
    public String cursor;
    public int size;
    public int uid;

    public static class Builder {
        private int bigvId;
        private String cursor;
        private int size;
        private int uid;

        public Builder setBigvId(int bigvId) {
            this.bigvId = bigvId;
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

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        public VideoBigVRequest build() {
            VideoBigVRequest request = new VideoBigVRequest();
            request.bigvId = bigvId;
            request.cursor = cursor;
            request.size = size;
            request.uid = uid;
            return request;
        }
    }

}
