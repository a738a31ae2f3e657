/*
 * An empty gift-list request; its Builder's build() just returns a new instance.
 */
package vchat.core.rich;

import java.io.Serializable;

public class GiftListRequest implements Serializable {

    public static class Builder {
        public GiftListRequest build() {
            GiftListRequest msg = new GiftListRequest();
            return msg;
        }
    }
}
