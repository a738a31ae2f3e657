/*
 * Maps withdrawal type codes to constants; valueOf(int) scans the constants for a matching code
 * and returns Unknown for any other value, such as 3 or -7.
 */
package vchat.core.rich;

public enum WithdrawType {
    Unknown(-1),
    WITHDRAW_TYPE_NIL(0), // reserved
    WITHDRAW_TYPE_MONEY(1), // cash
    WITHDRAW_TYPE_COIN(2); // coin

    public int code;

    WithdrawType(int code) {
        this.code = code;
    }

    static public WithdrawType valueOf(int type) {
        for (WithdrawType value : WithdrawType.values()) {
            if (type == value.code) {
                return value;
            }
        }

        return Unknown;
    }
}
