/* Stand-in for the NetEase AVChat SDK (not served): a device layer, so no media; only the members the app calls. */
package com.netease.nimlib.sdk.avchat.model;

/** What a call carries to the callee besides the call itself. */
public class AVChatNotifyOption {
    /** handed to the callee as AVChatData.getExtra() */
    public String extendMessage;
}
