/*
 * Maps integer trade-channel codes to constants; the codes run without gaps from 0 to 13, with -1
 * used by Unknown.
 */
package vchat.core.metadata;

/**
 * 交易渠道
 */
public enum TradeChannel {
    Unknown(-1),
    TRADE_CHANNEL_NIL(0),
    TRADE_CHANNEL_RECHARGE(1),                   // 充值
    TRADE_CHANNEL_SPREAD_WITHDRAW(2),            // 推广收入-提现
    TRADE_CHANNEL_SPREAD_WITHDRAW_COIN(3),       // 推广收入-提现金币
    TRADE_CHANNEL_SPREAD_SEPARATE(4),            // 推广收入-分成
    TRADE_CHANNEL_CALL(5),                       // 通话收费
    TRADE_CHANNEL_GIFT_HOMEPAGE(6),              // 主页礼物-付费
    TRADE_CHANNEL_GIFT_CHAT(7),                  // 聊天页礼物-付费
    TRADE_CHANNEL_GIFT_VIDEO(8),                 // 视频页礼物-付费
    TRADE_CHANNEL_BUY_VIDEO(9),                  // 购买小视频
    TRADE_CHANNEL_RETAINING_FEE(10),             // 扣除保留费用
    TRADE_CHANNEL_RETAINING_FEE_REFUND(11),      // 退还保留费用
    TRADE_CHANNEL_COIN_WITHDRAW(12),             // 提现金币
    TRADE_CHANNEL_GIFT_CALL(13),                 // 通话页礼物-付费

    /**
     * The lone semicolon ends the constant list, so a new channel can be appended above it while
     * the trailing comma stays in place.
     */
    ;

    public int code;

    TradeChannel(int code) {
        this.code = code;
    }

    /**
     * Loops over all fifteen constants; 8 returns TRADE_CHANNEL_GIFT_VIDEO and 14 returns Unknown.
     */
    public static TradeChannel valueOf(int code) {
        for (TradeChannel item : TradeChannel.values()) {
            if (code == item.code) {
                return item;
            }
        }

        return Unknown;
    }

}
