/*
 * Carries a uid and the sign text to set. The nested Builder stages both, and build() copies them
 * into a new request, so an unset sign comes out null and an unset uid comes out 0.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class BigVSignEditRequest implements Serializable {
    /**
     * 当前的uid
     */
    public int uid;
    /**
     * 签名
     */
    public String sign;

    public static class Builder {

        private int uid;
        private String sign;

        public Builder setUid(int uid) {
            this.uid = uid;
            return this;
        }

        public Builder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        public BigVSignEditRequest build() {
            BigVSignEditRequest bean = new BigVSignEditRequest();
            bean.uid = uid;
            bean.sign = sign;
            return bean;
        }
    }

}
