/*
 * Contract the host app implements so the push module can get its main activity class, icons and
 * jump policy, open payload URLs, and hear about received, clicked and shown notifications.
 */
package com.quararen.getui;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.DrawableRes;

import com.quararen.getui.model.PushInfo;
import com.quararen.getui.model.PushPayload;

public interface PushCallback {
    Class getActivityClass();

    void openUrl(Context context, Uri parse, PushInfo info);

    void onPushReceived(Context context, PushPayload pushPayload, String taskId, String messageId);

    void onPushClicked(Context context, PushPayload payload, String taskId, String messageId);

    boolean shouldJump();

    @DrawableRes
    int getLargeIconRes();

    @DrawableRes
    int getSmallIconRes();

    void onNotificationShown();
}
