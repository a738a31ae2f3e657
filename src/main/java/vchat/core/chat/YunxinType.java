/*
 * Maps integer message-type codes to constants.
 */
package vchat.core.chat;

/**
 * 网易云信消息类型
 */
public enum YunxinType {
    Unknown(-1),
    YUNXIN_TYPE_TEXT(0);       // 文本消息

    public int code;

    YunxinType(int code) {
        this.code = code;
    }

    /**
     * Scans the constants in declaration order; any code with no match, such as 7, falls back to
     * Unknown, so the result is never null.
     */
    public static YunxinType valueOf(int code) {
        for (YunxinType item : YunxinType.values()) {
            if (code == item.code) {
                return item;
            }
        }

        return Unknown;
    }

}
