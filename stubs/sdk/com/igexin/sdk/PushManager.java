/*
 * Stand-in for the Getui push SDK 2.12 (com.igexin.sdk.PushManager), which the registry does not
 * serve. Getui's servers can't be reached, so nothing is registered anywhere: initialize starts
 * the app's PushService (which hands each message it is given to the registered GTIntentService),
 * the client id is made on this device, and alias binds and receipts are only logged.
 */
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class PushManager {
    private static final String TAG = "PushManager";
    private static final PushManager instance = new PushManager();

    Class<? extends GTIntentService> intentService;

    private PushManager() {
    }

    public static PushManager getInstance() {
        return instance;
    }

    /** Starts the SDK's service (the app's subclass of PushService) and makes the client id. */
    public void initialize(Context context, Class<? extends Service> pushService) {
        getClientid(context);
        context.startService(new Intent(context, pushService));
    }

    /** The service that receives the messages, client id and command results. */
    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
    }

    /** This install's client id, made once and kept. */
    public String getClientid(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("getui_sdk", Context.MODE_PRIVATE);
        String cid = prefs.getString("cid", null);
        if (cid == null) {
            cid = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("cid", cid).apply();
        }
        return cid;
    }

    public boolean bindAlias(Context context, String alias) {
        Log.i(TAG, "bindAlias " + alias);
        return true;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSeft) {
        Log.i(TAG, "unBindAlias " + alias);
        return true;
    }

    public boolean sendFeedbackMessage(Context context, String taskId, String messageId, int actionId) {
        Log.i(TAG, "feedback task=" + taskId + " message=" + messageId + " action=" + actionId);
        return taskId != null && messageId != null;
    }
}
