/* Stand-in for the NetEase AVChat SDK (not served): a device layer, so no media; only the members the app calls. */
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatEventType {
    CALLEE_ACK_BUSY,
    CALLEE_ACK_REJECT,
    CALLEE_ONLINE_CLIENT_ACK_AGREE
}
