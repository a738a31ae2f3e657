/*
 * Request with a single uid, set through the Builder; an unset uid builds as 0.
 */
package vchat.core.appointment;

import java.io.Serializable;

public class InfoGetListRequest implements Serializable {
    public int uid;

    public static class Builder {
        private int uid;

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        /**
         * Each call returns a separate request object.
         */
        public InfoGetListRequest build() {
            InfoGetListRequest infoGetListRequest = new InfoGetListRequest();
            infoGetListRequest.uid = this.uid;
            return infoGetListRequest;
        }
    }
}
