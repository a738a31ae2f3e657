/*
 * Maps integer message-type codes to the constants used in VMessage's type field.
 */
package vchat.core.metadata;

/**
 * 账号消息类型
 */
public enum VMessageType {
    Unknown(-1),
    VMESSAGE_TYPE_NIL(0),
    VMESSAGE_TYPE_CHARGE(1),         // 钱包充值
    VMESSAGE_TYPE_GIFT(2),           // 收礼消息
    VMESSAGE_TYPE_TEXT(3),           // 账户消息
    VMESSAGE_TYPE_BIGVOLINE(4),      // 上线消息
    VMESSAGE_TYPE_CALL(5),
    VMESSAGE_TYPE_COIN_TRADE(6),
    VMESSAGE_TYPE_CALL_RESERVE(7),

    ;

    public int code;

    VMessageType(int code) {
        this.code = code;
    }

    /**
     * Matches on code one constant at a time, so 4 gives VMESSAGE_TYPE_BIGVOLINE, and 8 or any
     * other unlisted code gives Unknown instead of null.
     */
    public static VMessageType valueOf(int code) {
        for (VMessageType item : VMessageType.values()) {
            if (code == item.code) {
                return item;
            }
        }

        return Unknown;
    }

}
