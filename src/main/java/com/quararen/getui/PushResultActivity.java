/*
 * Invisible trampoline that a push notification opens. It cancels that notification by the id in
 * its intent. If the app is alive or in the foreground and the callback allows it, it brings up
 * the callback's activity and passes the payload URL to the callback. It then reports the click
 * for a valid PushInfo and finishes.
 */
package com.quararen.getui;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.quararen.getui.model.PushInfo;
import com.quararen.log.Logger;
import com.quararen.ut.system.NotificationSettings;

public class PushResultActivity extends AppCompatActivity {
    public static final String EXTRA_PUSH_INFO = "PushResultActivity:pushinfo";
    public static final String EXTRA_NOTIFY_ID = "PushResultActivity:notifyId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NotificationManager systemService = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        PushInfo info = (PushInfo) getIntent().getSerializableExtra(EXTRA_PUSH_INFO);
        // Cancels by the id put in the intent by showNotification; a missing extra falls back to
        // id 0.
        systemService.cancel(getIntent().getIntExtra(EXTRA_NOTIFY_ID, 0));

        Logger.tag("PushResultActivity").info("" + info);
        if ((NotificationSettings.getInstance().isAppAlive() || NotificationSettings.getInstance().isAppForeground())
                && PushHelper.callback.shouldJump()) {
            Intent i = new Intent(this, PushHelper.callback.getActivityClass());
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            // Assumes a non-null PushInfo has a payload, as every PushInfo built by
            // PushIntentService does. The URL is only opened after the activity is started.
            if (null != info && !TextUtils.isEmpty(info.payload.url)) {
                PushHelper.callback.openUrl(this, Uri.parse(info.payload.url), info);
            }
        }
        // The click feedback is sent whether or not the app was brought up above.
        if (info != null && info.isValid()) {
            PushHelper.sendClickedFeedback(this, info.payload, info.taskId, info.messageId);
        }
        finish();
    }
}
