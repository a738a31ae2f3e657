/*
 * Holds one page of FansListElement entries together with a cursor String, gathered by the nested
 * Builder and copied into a fresh response by build().
 */
package vchat.core.user;

import java.io.Serializable;
import java.util.List;

public class RelationFansListResponse implements Serializable {
    public List<FansListElement> list;
    public String cursor;

    public static class Builder {
        private List<FansListElement> list;
        private String cursor;

        public Builder setList(List<FansListElement> list) {
            this.list = list;
            return this;
        }

        public Builder setCursor(String cursor) {
            this.cursor = cursor;
            return this;
        }

        public RelationFansListResponse build() {
            RelationFansListResponse response = new RelationFansListResponse();
            // The list is assigned by reference, not copied, so later changes to the caller's list
            // show up in the response.
            response.list = list;
            response.cursor = cursor;
            return response;
        }
    }
}
