/*
 * Serializable pair of an account id and a token string, assembled through a chained Builder whose
 * build() copies both staged values into a new response.
 */
package vchat.core.chat;

import java.io.Serializable;

public class YunxinTokenResponse implements Serializable {
    public String accid;       // 账号ID
    public String token;       // Token

    public static class Builder {
        private String accid;
        private String token;

        public Builder setAccid(String accid) {
            this.accid = accid;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token;
            return this;
        }

        /**
         * Unset values come out as null; the builder can be reused, and each call gives a separate
         * response.
         */
        public YunxinTokenResponse build() {
            YunxinTokenResponse response = new YunxinTokenResponse();
            response.accid = accid;
            response.token = token;
            return response;
        }
    }

}
