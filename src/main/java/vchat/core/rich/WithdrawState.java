/*
 * Maps numeric withdrawal state codes to enum constants; valueOf(int) scans values() in
 * declaration order and returns the first constant whose code matches, else Unknown, so 5 yields
 * Unknown.
 */
package vchat.core.rich;

public enum  WithdrawState {
    Unknown( -1),
    WITHDRAW_STATE_NIL(0), // 特殊 状态 无意义
    WITHDRAW_STATE_INHAND(1), // 审核中
    WITHDRAW_STATE_SUCCESS(2), // 提现到账户 成功
    WITHDRAW_STATE_FAILED(3); // 提现到账户 失败

    public int code;

    WithdrawState(int code) {
        this.code = code;
    }

    static public WithdrawState valueOf(int state) {
        for(WithdrawState value : WithdrawState.values()) {
            if(state == value.code) {
                return value;
            }
        }

        return Unknown;
    }
}
