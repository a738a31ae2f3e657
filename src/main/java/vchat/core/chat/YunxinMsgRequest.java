/*
 * Carries one outgoing chat message as a plain serializable value: a YunxinType tag, sender and
 * receiver user ids, a body string and an extra string. Callers fill a Builder through chained
 * setters and call build(), which copies the five staged values into a fresh request.
 */
package vchat.core.chat;

import java.io.Serializable;

public class YunxinMsgRequest implements Serializable {
    public YunxinType type;
    public int uid;            // 当前用户ID
    public int toUid;          // 目标用户ID
    public String body;        // 消息体
    public String ext;         // 扩展

    /**
     * Every setter returns the same builder, so calls chain; any value never set stays null or 0
     * in the built request.
     */
    public static class Builder {
        private YunxinType type;
        private int uid;
        private int toUid;
        private String body;
        private String ext;

        public Builder setType(YunxinType type) {
            this.type = type;
            return this;
        }

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        public Builder setToUid(int toUid) {
            this.toUid = toUid;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setExt(String ext) {
            this.ext = ext;
            return this;
        }

        public YunxinMsgRequest build() {
            YunxinMsgRequest request = new YunxinMsgRequest();
            request.type = type;
            request.uid = uid;
            request.toUid = toUid;
            request.body = body;
            request.ext = ext;
            return request;
        }
    }

}
