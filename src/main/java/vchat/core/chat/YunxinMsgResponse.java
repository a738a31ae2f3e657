/*
 * Empty serializable response; its Builder only returns a new instance and carries no state.
 */
package vchat.core.chat;

import java.io.Serializable;

public class YunxinMsgResponse implements Serializable {

    public static class Builder {

        public YunxinMsgResponse build() {
            YunxinMsgResponse response = new YunxinMsgResponse();
            return response;
        }
    }

}
