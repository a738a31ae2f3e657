/*
 * Response carrying a list of Datum records; build passes the Builder's list reference straight
 * through.
 */
package vchat.core.appointment;

import java.io.Serializable;
import java.util.List;

public class InfoGetListResponse implements Serializable {
    /**
     * Null when setList was never called, so callers must not assume an empty list.
     */
    public List<Datum> list;

    public static class Builder {
        private List<Datum> list;

        public Builder setList(List<Datum> list) {
            this.list = list;
            return this;
        }

        public InfoGetListResponse build() {
            InfoGetListResponse infoGetListResponse = new InfoGetListResponse();
            infoGetListResponse.list = this.list;
            return infoGetListResponse;
        }
    }
}
