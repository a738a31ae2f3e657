/*
 * Login method codes; valueOf(int) scans the constants for the first matching code and returns
 * Unknown otherwise, so 8 or -5 both give Unknown.
 */
package vchat.core.user;

public enum LoginType {
    Unknown(-1),
    NULL(0),
    MOBILE(1),
    WECHAT_H5(2),
    QQ(3),
    WEIBO(4),
    WECHAT(5),
    WECHAT_APP(6),
    QQ_H5(7);

    public int code;

    LoginType(int code) {
        this.code = code;
    }

    static public LoginType valueOf(int type) {
        for(LoginType t : LoginType.values()) {
            if (type == t.code) {
                return t;
            }
        }
        return Unknown;
    }
}
