/*
 * Maps error names to int codes 0 to 5 and 100, with Unknown at -1. valueOf(int) scans values()
 * and returns Unknown for any other code, for example 6.
 */
package vchat.core.chat;

public enum Errors {
    Unknown(-1),
    ERROR_NIL(0),
    PARAM_INCORRECT(1),
    BALANCE_NOT_ENOUGH(2),
    BIGV_BUSY(3),
    USER_LOCK(4),
    USER_BUSY(5),
    YUNXIN_MSG_CALL_LIMIT(100),
    ;

    public int code;

    Errors(int code) {
        this.code = code;
    }

    public static Errors valueOf(int stateCode) {
        for (Errors s : Errors.values()) {
            if (stateCode == s.code) {
                return s;
            }
        }
        return Errors.Unknown;
    }
}
