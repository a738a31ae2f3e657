/*
 * Maps integer user-status codes to constants.
 */
package vchat.core.metadata;

/**
 * 用户状态
 */
public enum UserStatus {
    Unknown(-1),
    USER_STATUS_NIL(0),
    USER_STATUS_OFFLINE(1),        // 离线
    USER_STATUS_NOTDISTURB(2),     // 勿扰
    USER_STATUS_ONCHAT(3),         // 聊天中
    USER_STATUS_ACTIVE(4),         // 活跃用户
    USER_STATUS_ONLINE(5),         // 在线

    ;

    public int code;

    UserStatus(int code) {
        this.code = code;
    }

    /**
     * Returns the first constant with an equal code, such as 3 for USER_STATUS_ONCHAT; codes
     * outside -1 to 5 fall through to Unknown, so callers never receive null.
     */
    public static UserStatus valueOf(int code) {
        for (UserStatus item : UserStatus.values()) {
            if (code == item.code) {
                return item;
            }
        }

        return Unknown;
    }

}
