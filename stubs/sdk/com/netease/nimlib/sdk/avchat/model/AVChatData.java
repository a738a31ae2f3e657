/* Stand-in for the NetEase AVChat SDK (not served): a device layer, so no media; only the members the app calls. */
package com.netease.nimlib.sdk.avchat.model;

import java.io.Serializable;

/** One call. */
public class AVChatData implements Serializable {
    private final long chatId;
    private final String account;
    private final String extra;

    public AVChatData(long chatId) {
        this(chatId, null, null);
    }

    /** account: the other party; extra: what the caller attached (AVChatNotifyOption.extendMessage) */
    public AVChatData(long chatId, String account, String extra) {
        this.chatId = chatId;
        this.account = account;
        this.extra = extra;
    }

    public String getAccount() {
        return account;
    }

    public String getExtra() {
        return extra;
    }

    public long getChatId() {
        return chatId;
    }
}
