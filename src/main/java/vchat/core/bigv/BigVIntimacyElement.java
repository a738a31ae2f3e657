/*
 * One row of an intimacy list: a User, an int intimacy value, a change string and a
 * CoinGetResponse carrying balance data. The four values are staged on the nested Builder and
 * copied into a new element by build().
 */
package vchat.core.bigv;

import java.io.Serializable;

import vchat.core.metadata.User;
import vchat.core.rich.CoinGetResponse;

public class BigVIntimacyElement implements Serializable {
    /**
     * 用户信息
     */
    public User user;
    /**
     * 亲密值
     */
    public int intimacy;
    /**
     * 亲密值动态
     */
    public String change;
    /**
     * 用户的钻石余额等
     */
    public CoinGetResponse rich;

    public static class Builder {

        private User user;
        private int intimacy;
        /**
         * change is a String and not a number, so the change in intimacy is carried as text in
         * whatever form the producer wrote it.
         */
        private String change;
        private CoinGetResponse rich;

        public Builder setUser(User user) {
            this.user = user;
            return this;
        }

        public Builder setIntimacy(int intimacy) {
            this.intimacy = intimacy;
            return this;
        }

        public Builder setChange(String change) {
            this.change = change;
            return this;
        }

        public Builder setRich(CoinGetResponse rich) {
            this.rich = rich;
            return this;
        }

        /**
         * The user and rich references are shared with the builder, not copied, so building twice
         * gives two elements pointing at the same objects.
         */
        public BigVIntimacyElement build() {
            BigVIntimacyElement bean = new BigVIntimacyElement();
            bean.user = user;
            bean.intimacy = intimacy;
            bean.change = change;
            bean.rich = rich;
            return bean;
        }
    }
}
