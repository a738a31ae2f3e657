/*
 * Holds two VTag lists, goodTags and badTags, as separate fields. The nested Builder stages each
 * list, and build() places both references into a new response without copying them.
 */
package vchat.core.bigv;

import java.io.Serializable;
import java.util.List;

import vchat.core.metadata.VTag;

public class DataCommitTagResponse implements Serializable {
    /**
     * 好的标签
     */
    public List<VTag> goodTags;
    /**
     * 差的标签
     */
    public List<VTag> badTags;

    public static class Builder {

        private List<VTag> goodTags;
        private List<VTag> badTags;

        public Builder setGoodTags(List<VTag> goodTags) {
            this.goodTags = goodTags;
            return this;
        }

        public Builder setBadTags(List<VTag> badTags) {
            this.badTags = badTags;
            return this;
        }

        /**
         * Either list stays null if its setter was not called, so readers must handle a missing
         * list as well as an empty one.
         */
        public DataCommitTagResponse build() {
            DataCommitTagResponse bean = new DataCommitTagResponse();
            bean.goodTags = goodTags;
            bean.badTags = badTags;
            return bean;
        }
    }

}
