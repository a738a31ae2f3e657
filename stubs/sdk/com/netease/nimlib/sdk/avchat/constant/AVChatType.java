/* Stand-in for the NetEase AVChat SDK (not served): a device layer, so no media; only the members the app calls. */
package com.netease.nimlib.sdk.avchat.constant;

public enum AVChatType {
    AUDIO,
    VIDEO
}
