/*
 * Carries only the uid of the current user; the nested Builder's build() copies it into a new
 * request, or 0 if setUid was not called.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class HomepageProposalSearchRequest implements Serializable {
    /**
     * 当前用户的uid
     */
    public int uid;

    public static class Builder {

        private int uid;

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        public HomepageProposalSearchRequest build() {
            HomepageProposalSearchRequest bean = new HomepageProposalSearchRequest();
            bean.uid = uid;
            return bean;
        }
    }

}
