/*
 * Request for version information made of two int fields and a version-code string. Callers fill
 * the nested Builder with chained setters and call build to get a separate instance.
 */
package vchat.core.app;

import java.io.Serializable;

public class VersionGetRequest implements Serializable {
    public int client;
    public String versionCode;
    public int cid;

    public static class Builder {
        private int client;
        private String versionCode;
        private int cid;

        public Builder setClient(int client) {
            this.client = client;
            return this;
        }

        public Builder setVersionCode(String versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setCid(int cid) {
            this.cid = cid;
            return this;
        }

        /**
         * Unset ints come out as 0 and an unset versionCode as null, so a built request cannot
         * tell an omitted client or cid from an explicit 0.
         */
        public VersionGetRequest build() {
            VersionGetRequest getRequest = new VersionGetRequest();
            getRequest.client = this.client;
            getRequest.versionCode = this.versionCode;
            getRequest.cid = this.cid;
            return getRequest;
        }
    }
}
