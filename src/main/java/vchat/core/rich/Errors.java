/*
 * Enumerates error outcomes with integer codes and maps a code back by linear scan.
 */
package vchat.core.rich;

public enum Errors {
    Unknown(-1),
    ERROR_NIL(0),
    ERROR_DEFAULT(1),
    ERROR_REALNAME_UNAUTH(2),
    ERROR_REALNAME_AUTH_UNTHROUGH(3);

    public int code;

    Errors(int code1) {
        code = code1;
    }

    /**
     * For example, 3 returns ERROR_REALNAME_AUTH_UNTHROUGH, while -1 and any unlisted code return
     * Unknown.
     */
    public static Errors valueOf(int code) {
        Errors[] values = Errors.values();
        int length = values.length;

        for (int i = 0; i < length; ++i) {
            Errors status = values[i];
            if (code == status.code) {
                return status;
            }
        }

        return Unknown;
    }
}
