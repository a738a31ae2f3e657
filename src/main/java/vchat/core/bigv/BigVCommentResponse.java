/*
 * Holds one page of BigVCommentElement results together with a cursor string of the same type as
 * the cursor field in BigVCommentRequest, and is filled through the nested Builder.
 */
package vchat.core.bigv;

import java.io.Serializable;
import java.util.List;

public class BigVCommentResponse implements Serializable {
    /**
     * 用户信息列表
     */
    public List<BigVCommentElement> list;
    /**
     * 游标
     */
    public String cursor;

    public static class Builder {

        private List<BigVCommentElement> list;
        private String cursor;

        public Builder setList(List<BigVCommentElement> list) {
            this.list = list;
            return this;
        }

        public Builder setCursor(String cursor) {
            this.cursor = cursor;
            return this;
        }

        /**
         * build() hands over the same list reference it was given, without copying it.
         */
        public BigVCommentResponse build() {
            BigVCommentResponse bean = new BigVCommentResponse();
            bean.list = list;
            bean.cursor = cursor;
            return bean;
        }
    }

}
