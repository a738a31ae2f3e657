/*
 * Maps constants to int codes from -1 to 3, and valueOf(int) turns a code back into its constant.
 */
package vchat.core.chat;

public enum CallReserveState {
    Unknown(-1),
    /**
     * 预约单等待回拨
     */
    CALL_RESERVE_STATE_WAIT(0),
    /**
     * 预约单已回拨
     */
    CALL_RESERVE_STATE_CALLBACKED(1),
    /**
     * 拒绝回拨
     */
    CALL_RESERVE_STATE_CALLBACK_REFUSE(2),
    /**
     * 预约单已过期
     */
    CALL_RESERVE_STATE_TIMEOUT(3);

    public int code;

    CallReserveState(int code) {
        this.code = code;
    }

    /**
     * Scans values() in declaration order and falls back to Unknown. For example, code 3 gives
     * CALL_RESERVE_STATE_TIMEOUT and code 9 gives Unknown.
     */
    public static CallReserveState valueOf(int stateCode) {
        for (CallReserveState s : CallReserveState.values()) {
            if (stateCode == s.code) {
                return s;
            }
        }
        return CallReserveState.Unknown;
    }

}
