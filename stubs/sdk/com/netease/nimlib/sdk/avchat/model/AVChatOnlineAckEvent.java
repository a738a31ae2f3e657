/* Stand-in for the NetEase AVChat SDK (not served): a device layer, so no media; only the members the app calls. */
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatEventType;

/** Another device of the callee answered the call. */
public class AVChatOnlineAckEvent extends AVChatCalleeAckEvent {
    private final int clientType;

    public AVChatOnlineAckEvent(long chatId, AVChatEventType event, int clientType) {
        super(chatId, event);
        this.clientType = clientType;
    }

    public int getClientType() {
        return clientType;
    }
}
