/*
 * Returns one page of CoinStatement entries plus a cursor string, built through a chaining
 * Builder.
 */
package vchat.core.rich;

import java.io.Serializable;
import java.util.List;

public class CoinStatementsResponse implements Serializable {
    public List<CoinStatement> CoinStatements;
    public String cursor;

    public static class Builder {
        private List<CoinStatement> CoinStatements;
        private String cursor;

        public Builder setCoinStatements(List<CoinStatement> _CoinStatements) {
            CoinStatements = _CoinStatements;
            return this;
        }

        public Builder setCursor(String _cursor) {
            cursor = _cursor;
            return this;
        }

        /**
         * The list reference is stored as given, so later changes to the caller's list show
         * through the response; a null list stays null.
         */
        public CoinStatementsResponse build() {
            CoinStatementsResponse msg = new CoinStatementsResponse();
            msg.CoinStatements = CoinStatements;
            msg.cursor = cursor;
            return msg;
        }
    }
}
