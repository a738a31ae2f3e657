/*
 * Pairs a User with a list of VTag entries; the nested Builder stages both and build() puts them
 * into a new instance.
 */
package vchat.core.bigv;

import java.io.Serializable;
import java.util.List;

import vchat.core.metadata.User;
import vchat.core.metadata.VTag;

public class BigVCommentElement implements Serializable {
    /**
     * 用户信息
     */
    public User user;

    /**
     * 标签
     */
    public List<VTag> tags;

    public static class Builder {

        private User user;
        private List<VTag> tags;

        public Builder setUser(User user) {
            this.user = user;
            return this;
        }

        public Builder setTags(List<VTag> tags) {
            this.tags = tags;
            return this;
        }

        /**
         * The list is assigned by reference, so later changes to the list passed to setTags show
         * up in every element built from it.
         */
        public BigVCommentElement build() {
            BigVCommentElement bean = new BigVCommentElement();
            bean.user = user;
            bean.tags = tags;
            return bean;
        }
    }

}
