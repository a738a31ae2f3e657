/*
 * Carries one position string saying where the ad goes. The nested Builder stages it, and build()
 * returns a new request holding it, or null if it was unset.
 */
package vchat.core.bigv;

import java.io.Serializable;

public class HomepageAdRequest implements Serializable {
    /**
     * 广告插入的位置
     */
    public String position;

    public static class Builder {

        private String position;

        public Builder setPosition(String position) {
            this.position = position;
            return this;
        }

        public HomepageAdRequest build() {
            HomepageAdRequest bean = new HomepageAdRequest();
            bean.position = position;
            return bean;
        }
    }

}
