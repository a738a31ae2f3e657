/*
 * Serializable message envelope pairing a VMessageType with a body string and a URL. A chained
 * Builder stages the three values and build() copies them into a new VMessage.
 */
package vchat.core.metadata;

import java.io.Serializable;

public class VMessage implements Serializable {
    /**
     * Null when setType was never called, which is distinct from the Unknown constant.
     */
    public VMessageType type;
    public String body;
    public String url;

    public static class Builder {
        private VMessageType type;
        private String body;
        private String url;

        public Builder setType(VMessageType type) {
            this.type = type;
            return this;
        }

        public Builder setBody(String body) {
            this.body = body;
            return this;
        }

        public Builder setUrl(String url) {
            this.url = url;
            return this;
        }

        public VMessage build() {
            VMessage message = new VMessage();
            message.type = type;
            message.body = body;
            message.url = url;
            return message;
        }
    }

}
