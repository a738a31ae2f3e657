/*
 * Names the coin statement filters used by CoinStatementsRequest, each paired with an integer
 * code.
 */
package vchat.core.rich;

public enum StatementType {
    Unknown(-1),
    STATEMENT_TYPE_NIL(0),
    STATEMENT_TYPE_INCOME(1),
    STATEMENT_TYPE_PAY(2);

    public int code;

    StatementType(int code1) {
        code = code1;
    }

    /**
     * Scans all constants in order, so 1 maps to STATEMENT_TYPE_INCOME and any unlisted code maps
     * to Unknown.
     */
    public static StatementType valueOf(int code) {
        StatementType[] values = StatementType.values();
        int length = values.length;

        for (int i = 0; i < length; ++i) {
            StatementType status = values[i];
            if (code == status.code) {
                return status;
            }
        }

        return Unknown;
    }
}
