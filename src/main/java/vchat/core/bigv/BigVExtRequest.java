/*
 * Carries two ints, bigvId and uid. The nested Builder stages them, and build() writes both into a
 * new request, leaving 0 for any id that was not set.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class BigVExtRequest implements Serializable {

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

        public BigVExtRequest build() {
            BigVExtRequest bean = new BigVExtRequest();
            bean.bigvId = bigvId;
            bean.uid = uid;
            return bean;
        }
    }

}
