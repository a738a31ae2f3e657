/*
 * Request pairing a uid with one Datum for creation. The Builder stores both, and build hands over
 * the same Datum reference rather than a copy.
 */
package vchat.core.appointment;

import java.io.Serializable;

/**
 * 约会信息的新增
 */

public class InfoCreateRequest implements Serializable {
    public int uid;
    /**
     * Shared by reference, so changing the Datum after build also changes what this request
     * carries.
     */
    public Datum datum;

    public static class Builder {
        private int uid;
        private Datum datum;

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        public Builder setDatum(Datum datum) {
            this.datum = datum;
            return this;
        }

        public InfoCreateRequest build() {
            InfoCreateRequest infoCreateRequest = new InfoCreateRequest();
            infoCreateRequest.uid = this.uid;
            infoCreateRequest.datum = this.datum;
            return infoCreateRequest;
        }
    }
}
