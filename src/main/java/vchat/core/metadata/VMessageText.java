/*
 * Serializable wrapper around a single message string; its Builder stages the string and build()
 * copies it into a new VMessageText, leaving it null if unset.
 */
package vchat.core.metadata;

import java.io.Serializable;

public class VMessageText implements Serializable {
    public String message;

    public static class Builder {
        private String message;

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public VMessageText build() {
            VMessageText messageText = new VMessageText();
            messageText.message = message;
            return messageText;
        }

    }

}
