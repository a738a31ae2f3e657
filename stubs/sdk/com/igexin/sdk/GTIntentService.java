/*
 * Stand-in for the Getui push SDK's GTIntentService (com.igexin.sdk), which the app subclasses:
 * each start carries one message from PushService and is handed to the matching callback on the
 * main thread.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;

import java.io.Serializable;

public abstract class GTIntentService extends Service {
    static final String EXTRA_MESSAGE = "com.igexin.sdk.message";

    public abstract void onReceiveServicePid(Context context, int pid);

    public abstract void onReceiveClientId(Context context, String clientId);

    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);

    public abstract void onReceiveOnlineState(Context context, boolean online);

    public abstract void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage);

    public abstract void onNotificationMessageArrived(Context context, GTNotificationMessage msg);

    public abstract void onNotificationMessageClicked(Context context, GTNotificationMessage msg);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Serializable msg = intent == null ? null : intent.getSerializableExtra(EXTRA_MESSAGE);
        // Only transmit and command messages reach a callback in this stub; the Getui SDK also
        // delivers the client id, service pid, online state and notification events, whose
        // callbacks this stub never calls.
        if (msg instanceof GTTransmitMessage) {
            onReceiveMessageData(this, (GTTransmitMessage) msg);
        } else if (msg instanceof GTCmdMessage) {
            onReceiveCommandResult(this, (GTCmdMessage) msg);
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }
}
