/*
 * Returns a page of SpreadDetail entries and a cursor string, assembled by a Builder whose build()
 * copies both references into a new response.
 */
package vchat.core.rich;

import java.io.Serializable;
import java.util.List;

public class SpreadDetailsResponse implements Serializable {
    public List<SpreadDetail> SpreadDetails;
    public String cursor;

    public static class Builder {
        private List<SpreadDetail> SpreadDetails;
        private String cursor;

        public Builder setSpreadDetails(List<SpreadDetail> _SpreadDetails) {
            SpreadDetails = _SpreadDetails;
            return this;
        }

        public Builder setCursor(String _cursor) {
            cursor = _cursor;
            return this;
        }

        /**
         * The list is not copied, so the response and the builder point to the same list object.
         */
        public SpreadDetailsResponse build() {
            SpreadDetailsResponse msg = new SpreadDetailsResponse();
            msg.SpreadDetails = SpreadDetails;
            msg.cursor = cursor;
            return msg;
        }
    }
}
