/*
 * Requests a page of coin statements for a user, filtered by StatementType, starting at a cursor
 * string and limited to size entries. The Builder stores each value, and build() copies them into
 * a new request.
 */
package vchat.core.rich;

import java.io.Serializable;

public class CoinStatementsRequest implements Serializable {
    public int uid;
    public StatementType StatementType;
    public String cursor;
    public int size;

    public static class Builder {
        private int uid;
        private StatementType StatementType;
        private String cursor;
        private int size;

        public Builder setUid(int _uid) {
            uid = _uid;
            return this;
        }

        public Builder setStatementType(StatementType _StatementType) {
            StatementType = _StatementType;
            return this;
        }

        public Builder setCursor(String _cursor) {
            cursor = _cursor;
            return this;
        }

        public Builder setSize(int _size) {
            size = _size;
            return this;
        }

        /**
         * Nothing is validated, so size 0, a null cursor or a null StatementType is copied as
         * given.
         */
        public CoinStatementsRequest build() {
            CoinStatementsRequest msg = new CoinStatementsRequest();
            msg.uid = uid;
            msg.StatementType = StatementType;
            msg.cursor = cursor;
            msg.size = size;
            return msg;
        }
    }
}
