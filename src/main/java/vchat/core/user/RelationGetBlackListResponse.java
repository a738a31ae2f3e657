/*
 * Pairs a list of Black entries with a cursor String, the same shape as RelationFansListResponse;
 * the Builder's setters feed build(), which copies both references into a new response.
 */
package vchat.core.user;

import java.io.Serializable;
import java.util.List;

public class RelationGetBlackListResponse implements Serializable {
    public List<Black> black;
    public String cursor;

    public static class Builder {
        private List<Black> black;
        private String cursor;

        public Builder setBlack(List<Black> black) {
            this.black = black;
            return this;
        }

        public Builder setCursor(String cursor) {
            this.cursor = cursor;
            return this;
        }

        public RelationGetBlackListResponse build() {
            RelationGetBlackListResponse response = new RelationGetBlackListResponse();
            // The list is shared with the builder, not copied.
            response.black = black;
            response.cursor = cursor;
            return response;
        }
    }
}
