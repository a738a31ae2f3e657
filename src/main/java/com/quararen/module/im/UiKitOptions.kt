package com.quararen.module.im

/**
 * Look of the chat rows: the bubble backgrounds of the two sides, and whether read receipts are
 * shown.
 */
class UiKitOptions {
    var leftBubbleBackground: Int = R.drawable.nim_message_bubble_left
    var rightBubbleBackground: Int = R.drawable.nim_message_bubble_right
    var receiptEnabled: Boolean = true
}
