/*
 * Has the same shape as BigVExtRequest: a bigvId and a uid, both ints, set directly or through the
 * nested Builder, whose build() copies them into a new instance with 0 for any id left unset.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class BigVInfoRequest implements Serializable {
    /**
     * 大V的uid
     */
    public int bigvId;
    /**
     * 当前的uid
     */
    public int uid;

    public static class Builder {

        private int bigvId;
        private int uid;

        public Builder setBigvId(int bigvId) {
            this.bigvId = bigvId;
            return this;
        }

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        public BigVInfoRequest build() {
            BigVInfoRequest bean = new BigVInfoRequest();
            bean.bigvId = bigvId;
            bean.uid = uid;
            return bean;
        }
    }
}
