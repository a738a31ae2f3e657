/*
 * One entry of a gift ranking: a User and an int num, set through the Builder and copied into a
 * new element by build(). VideoGiftRankResponse holds these entries in its list. num has no range
 * check and is 0 when unset.
 */
package vchat.core.bigv;

import java.io.Serializable;

import vchat.core.metadata.User;

public class VideoGiftRankElement implements Serializable {
    public User user;
    public int num;

    public static class Builder {
        private User user;
        private int num;

        public Builder setUser(User user) {
            this.user = user;
            return this;
        }

        public Builder setNum(int num) {
            this.num = num;
            return this;
        }

        public VideoGiftRankElement build() {
            VideoGiftRankElement element = new VideoGiftRankElement();
            element.user = user;
            element.num = num;
            return element;
        }
    }
}
