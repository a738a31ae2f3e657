/*
 * Carries the gift list as a List of metadata Gift objects; the Builder stores the list reference,
 * and build() hands that same reference to the response.
 */
package vchat.core.rich;

import java.io.Serializable;
import java.util.List;

import vchat.core.metadata.Gift;

public class GiftListResponse implements Serializable {
    public List<Gift> list;

    public static class Builder {
        private List<Gift> list;

        public Builder setList(List<Gift> _list) {
            list = _list;
            return this;
        }

        public GiftListResponse build() {
            GiftListResponse msg = new GiftListResponse();
            msg.list = list;
            return msg;
        }
    }
}
