/*
 * Serializable payload that pairs a BigV profile with a message string, assembled by a chained
 * Builder.
 */
package vchat.core.metadata;

import java.io.Serializable;

public class VMessageBigvOnline implements Serializable {
    public BigV bigv;
    public String message;

    public static class Builder {
        private BigV bigv;
        private String message;

        public Builder setBigv(BigV bigv) {
            this.bigv = bigv;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The BigV is assigned by reference, so later edits to that profile show through this
         * payload; unset values stay null.
         */
        public VMessageBigvOnline build() {
            VMessageBigvOnline messageBigvOnline = new VMessageBigvOnline();
            messageBigvOnline.bigv = bigv;
            messageBigvOnline.message = message;
            return messageBigvOnline;
        }

    }

}
