package com.quararen.getui.model;

import android.text.TextUtils;

import java.io.Serializable;

/**
 * A received push, handed from the notification to PushResultActivity.
 */
public class PushInfo implements Serializable {
    public String taskId;
    public String messageId;
    public PushPayload payload;

    /** The click feedback needs the ids Getui sent the message with. */
    public boolean isValid() {
        return !TextUtils.isEmpty(taskId) && !TextUtils.isEmpty(messageId) && payload != null;
    }
}
