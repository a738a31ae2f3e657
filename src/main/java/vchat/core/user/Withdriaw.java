/*
 * A serializable withdrawal account holding an Alipay account and the holder's name. The Builder
 * copies its two values into a new Withdriaw on each build(), so one builder can make several
 * objects, and any field left unset stays null.
 */
package vchat.core.user;

import java.io.Serializable;

/**
 * 提现账户
 */
public class Withdriaw implements Serializable {
    public String account; // 支付宝账号
    public String name;    // 支付宝姓名

    public static class Builder {
        private String account;
        private String name;

        public Builder setAccount(String account) {
            this.account = account;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Withdriaw build() {
            Withdriaw withdriaw = new Withdriaw();
            withdriaw.account = account;
            withdriaw.name = name;
            return withdriaw;
        }
    }
}
