/*
 * A list of suggested BigV entries with no cursor field, unlike the other list responses here, so
 * it carries no paging position. The nested Builder's build() shares that list reference.
 */
package vchat.core.bigv;

import java.io.Serializable;
import java.util.List;

import vchat.core.metadata.BigV;

public class HomepageProposalSearchResponse implements Serializable {
    /**
     * 推荐的大V
     */
    public List<BigV> list;

    public static class Builder {

        private List<BigV> list;

        public Builder setList(List<BigV> list) {
            this.list = list;
            return this;
        }

        public HomepageProposalSearchResponse build() {
            HomepageProposalSearchResponse bean = new HomepageProposalSearchResponse();
            bean.list = list;
            return bean;
        }
    }

}
