/* Stand-in for the NetEase AVChat SDK (not served): a device layer, so no media; only the members the app calls. */
package com.netease.nimlib.sdk.avchat.model;

import com.netease.nimlib.sdk.avchat.constant.AVChatRecordState;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;

import org.json.JSONObject;

/** The call record a video call leaves in the chat: how it ended and how long it lasted (s). */
public class AVChatAttachment implements MsgAttachment {
    private final AVChatRecordState state;
    private final int duration;

    public AVChatAttachment(AVChatRecordState state, int duration) {
        this.state = state;
        this.duration = duration;
    }

    public AVChatRecordState getState() {
        return state;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public String toJson(boolean send) {
        JSONObject json = new JSONObject();
        try {
            json.put("state", state.name());
            json.put("duration", duration);
        } catch (Exception ignored) {
        }
        return json.toString();
    }
}
