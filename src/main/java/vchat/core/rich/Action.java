/*
 * Pairs each coin statement action with an integer code and converts a code back by linear search.
 */
package vchat.core.rich;

public enum Action {
    Unknown(-1),
    ACTION_NIL(0),
    ACTION_INCR(1),
    ACTION_DECR(2);

    public int code;

    Action(int code1) {
        code = code1;
    }

    /**
     * Example: 2 gives ACTION_DECR, and 9 gives Unknown.
     */
    public static Action valueOf(int code) {
        Action[] values = Action.values();
        int length = values.length;

        for (int i = 0; i < length; ++i) {
            Action status = values[i];
            if (code == status.code) {
                return status;
            }
        }

        return Unknown;
    }
}
