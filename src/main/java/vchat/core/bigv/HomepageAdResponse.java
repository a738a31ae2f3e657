/*
 * Wraps a list of Ad entries, each with a title, a cover and a url. The nested Builder's build()
 * hands the same list reference to a new response.
 */
package vchat.core.bigv;

import java.io.Serializable;
import java.util.List;

public class HomepageAdResponse implements Serializable {
    public List<Ad> list;

    public static class Builder {

        private List<Ad> list;

        public Builder setList(List<Ad> list) {
            this.list = list;
            return this;
        }

        public HomepageAdResponse build() {
            HomepageAdResponse bean = new HomepageAdResponse();
            bean.list = list;
            return bean;
        }
    }

}
