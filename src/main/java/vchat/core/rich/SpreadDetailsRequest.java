/*
 * Requests a page of spread details for a uid, starting from a cursor string and limited by size,
 * through a chaining Builder.
 */
package vchat.core.rich;

import java.io.Serializable;

public class SpreadDetailsRequest implements Serializable {
    public int uid;
    public String cursor;
    public int size;

    public static class Builder {
        private int uid;
        private String cursor;
        private int size;

        public Builder setUid(int _uid) {
            uid = _uid;
            return this;
        }

        public Builder setCursor(String _cursor) {
            cursor = _cursor;
            return this;
        }

        public Builder setSize(int _size) {
            size = _size;
            return this;
        }

        /**
         * All three values pass through unchecked, so a null cursor or a size of 0 arrives as is.
         */
        public SpreadDetailsRequest build() {
            SpreadDetailsRequest msg = new SpreadDetailsRequest();
            msg.uid = uid;
            msg.cursor = cursor;
            msg.size = size;
            return msg;
        }
    }
}
