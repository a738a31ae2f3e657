/*
 * Holds code, encryptedData and iv Strings; the nested Builder collects them through chained
 * setters and build() copies all three into a new account.
 */
package vchat.core.user;

import java.io.Serializable;

public class WeixinAppAccount implements Serializable {
    public String code;
    public String encryptedData;
    public String iv;

    public static class Builder {
        private String code;
        private String encryptedData;
        private String iv;

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder setEncryptedData(String encryptedData) {
            this.encryptedData = encryptedData;
            return this;
        }

        public Builder setIv(String iv) {
            this.iv = iv;
            return this;
        }

        public WeixinAppAccount build() {
            WeixinAppAccount account = new WeixinAppAccount();
            account.code = code;
            account.encryptedData = encryptedData;
            // The strings are stored exactly as given, with no decoding or checks, so any of the
            // three is null when its setter was skipped.
            account.iv = iv;
            return account;
        }
    }
}
