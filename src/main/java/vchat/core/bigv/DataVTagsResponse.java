/*
 * Wraps one list of VTag entries. The nested Builder's build() passes the same list reference into
 * a new response, or null if setList was not called.
 */
package vchat.core.bigv;

import java.io.Serializable;
import java.util.List;

import vchat.core.metadata.VTag;

public class DataVTagsResponse implements Serializable {
    public List<VTag> list;

    public static class Builder {

        private List<VTag> list;

        public Builder setList(List<VTag> list) {
            this.list = list;
            return this;
        }

        public DataVTagsResponse build() {
            DataVTagsResponse bean = new DataVTagsResponse();
            bean.list = list;
            return bean;
        }
    }

}
