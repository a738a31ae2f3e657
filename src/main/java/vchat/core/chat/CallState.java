/*
 * Maps call states to int codes: 0 to 5, 101 to 107, and Unknown at -1. valueOf(int) converts a
 * code back into its constant.
 */
package vchat.core.chat;

public enum CallState {
    Unknown(-1),

    /**
     * 通话信息为空
     */
    CALL_STATE_NIL(0),

    /**
     * 正在呼叫
     */
    CALL_STATE_CALLING(1),

    /**
     * 通话已取消
     */
    CALL_STATE_CANCEL(2),

    /**
     * 通话被拒绝
     */
    CALL_STATE_REFUSE(3),

    /**
     * 呼叫超时
     */
    CALL_STATE_TIMEOUT(4),

    /**
     * 通话已结束状态
     */
    CALL_STATE_FINISH(5),

    /**
     * 入呼状态的通知
     */
    CALL_STATE_NOTIFY_INCOMING(101),

    /**
     * ONLINEACK的通知
     */
    CALL_STATE_NOTIFY_ONLINEACK(102),

    /**
     * CALLEDACK的通知
     */
    CALL_STATE_NOTIFY_CALLEDACK(103),

    /**
     * 主叫方接通的通知
     */
    CALL_STATE_NOTIFY_CALLER_ESTABLISHED(104),
    /**
     * 被叫方接通的通知
     */
    CALL_STATE_NOTIFY_CALLED_ESTABLISHED(105),

    /**
     * 主叫方呼叫成功的通知
     */
    CALL_STATE_NOTIFY_CALLER_SUCCESS(106),

    /**
     * 主叫方呼叫失败的通知
     */
    CALL_STATE_NOTIFY_CALLER_FAILED(107);
    ;

    /**
     * Codes are distinct across constants, so valueOf finds at most one match.
     */
    public int code;

    CallState(int code) {
        this.code = code;
    }

    /**
     * Overloads the built-in valueOf(String) with a linear scan of values(). Codes in the gaps
     * return Unknown: 6 and 100 both give Unknown, while 104 gives
     * CALL_STATE_NOTIFY_CALLER_ESTABLISHED.
     */
    public static CallState valueOf(int stateCode) {
        for (CallState s : CallState.values()) {
            if (stateCode == s.code) {
                return s;
            }
        }
        return CallState.Unknown;
    }
}
