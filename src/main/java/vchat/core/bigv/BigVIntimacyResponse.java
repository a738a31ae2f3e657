/*
 * A page of BigVIntimacyElement rows with a cursor string that matches the cursor field of
 * BigVIntimacyRequest in type, filled through the nested Builder.
 */
package vchat.core.bigv;

import java.io.Serializable;
import java.util.List;

public class BigVIntimacyResponse implements Serializable {
    /**
     * 列表
     */
    public List<BigVIntimacyElement> list;
    /**
     * 游标
     */
    public String cursor;

    public static class Builder {

        private List<BigVIntimacyElement> list;
        private String cursor;

        public Builder setList(List<BigVIntimacyElement> list) {
            this.list = list;
            return this;
        }

        public Builder setCursor(String cursor) {
            this.cursor = cursor;
            return this;
        }

        /**
         * build() can be called repeatedly; each call creates a new response, but all of them
         * share the same list object.
         */
        public BigVIntimacyResponse build() {
            BigVIntimacyResponse bean = new BigVIntimacyResponse();
            bean.list = list;
            bean.cursor = cursor;
            return bean;
        }
    }
}
