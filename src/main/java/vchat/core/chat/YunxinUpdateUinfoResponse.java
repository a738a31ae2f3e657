/*
 * Empty serializable response whose Builder has no setters; build() just returns a new instance
 * with no fields.
 */
package vchat.core.chat;

import java.io.Serializable;

public class YunxinUpdateUinfoResponse implements Serializable {

    public static class Builder {

        public YunxinUpdateUinfoResponse build() {
            YunxinUpdateUinfoResponse response = new YunxinUpdateUinfoResponse();
            return response;
        }

    }

}
