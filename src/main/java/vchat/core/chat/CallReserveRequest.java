/*
 * Holds two int ids, uid and bigv, as public fields. The nested Builder stages both, and build()
 * copies them into a new instance.
 */
package vchat.core.chat;

import java.io.Serializable;

public class CallReserveRequest implements Serializable {

    public int uid;
    /**
     * Here bigv is an int id, unlike the BigV object fields in the record and info types.
     */
    public int bigv;

    public static class Builder {

        private int uid;
        private int bigv;

        public Builder() {

        }

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        public Builder setBigv(int bigv) {
            this.bigv = bigv;
            return this;
        }

        public CallReserveRequest build() {
            CallReserveRequest request = new CallReserveRequest();
            request.uid = uid;
            request.bigv = bigv;
            return request;
        }

    }

}
