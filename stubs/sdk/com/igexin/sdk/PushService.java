/*
 * Stand-in for the Getui push SDK's service (com.igexin.sdk.PushService), which the app subclasses.
 * The real one keeps a connection to Getui's servers; here a transparent message is handed to it
 * as an intent (ACTION_TRANSMIT with the extras below) and it passes it on to the GTIntentService
 * that PushManager.registerPushIntentService named.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTTransmitMessage;

public class PushService extends Service {
    public static final String ACTION_TRANSMIT = "com.igexin.sdk.action.transmit";
    public static final String EXTRA_APP_ID = "appid";
    public static final String EXTRA_TASK_ID = "taskid";
    public static final String EXTRA_MESSAGE_ID = "messageid";
    public static final String EXTRA_PAYLOAD = "payload";

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Class<? extends GTIntentService> target = PushManager.getInstance().intentService;
        if (intent != null && ACTION_TRANSMIT.equals(intent.getAction()) && target != null) {
            GTTransmitMessage msg = new GTTransmitMessage(intent.getStringExtra(EXTRA_APP_ID),
                    intent.getStringExtra(EXTRA_TASK_ID), intent.getStringExtra(EXTRA_MESSAGE_ID),
                    intent.getByteArrayExtra(EXTRA_PAYLOAD), getPackageName(),
                    PushManager.getInstance().getClientid(this));
            startService(new Intent(this, target).putExtra(GTIntentService.EXTRA_MESSAGE, msg));
        }
        return START_STICKY;
    }
}
