/*
 * Maps integer ranking-period codes to constants.
 */
package vchat.core.metadata;

/**
 * 排行榜类型
 */
public enum RankType {
    Unknown(-1),
    NULL(0),
    DAY(1),       // 日
    WEEK(2),      // 周
    ALL(3),       // 总

    ;

    public int code;

    RankType(int code) {
        this.code = code;
    }

    /**
     * The first constant whose code equals the argument wins, so 3 gives ALL, and -1 or any
     * unknown code gives Unknown; NULL is an ordinary constant for 0, not a null reference.
     */
    public static RankType valueOf(int code) {
        for (RankType item : RankType.values()) {
            if (code == item.code) {
                return item;
            }
        }

        return Unknown;
    }

}
