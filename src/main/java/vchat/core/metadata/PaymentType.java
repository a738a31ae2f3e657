/*
 * Converts integer payment-method codes to constants.
 */
package vchat.core.metadata;

/**
 * 支付方式
 */
public enum PaymentType {
    Unknown(-1),
    PAYMENT_TYPE_NIL(0),
    PAYMENT_TYPE_ALIPAY_WAP(1),    // 支付宝WAP
    PAYMENT_TYPE_WECHAT_H5(2),     // 微信H5

    ;

    public int code;

    PaymentType(int code) {
        this.code = code;
    }

    /**
     * Scans values() in declaration order; 0 yields PAYMENT_TYPE_NIL, while an unmatched code such
     * as 9 yields Unknown rather than null.
     */
    public static PaymentType valueOf(int code) {
        for (PaymentType item : PaymentType.values()) {
            if (code == item.code) {
                return item;
            }
        }

        return Unknown;
    }

}
