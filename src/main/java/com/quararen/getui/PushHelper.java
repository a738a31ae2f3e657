/*
 * Entry point and shared state for the push module. init stores the app's PushCallback in a static
 * field, starts the SDK with GetuiPushService and routes its messages to PushIntentService.
 * PushIntentService and PushResultActivity read that field for icons, jump rules and event
 * forwarding, so init must run before any message arrives. The feedback helpers report an event to
 * the SDK under a generated action id and then forward it to the callback.
 */
package com.quararen.getui;

import android.app.Application;
import android.content.Context;

import com.igexin.sdk.PushManager;
import com.quararen.getui.model.PushPayload;
import com.quararen.log.Logger;
import com.quararen.ut.AppContextProvider;
import com.quararen.ut.ThreadUtils;
import com.quararen.ut.id.IdGenerator;

public class PushHelper {
    /**
     * Set only by init and read directly by PushIntentService and PushResultActivity; it stays
     * null until init runs.
     */
    static PushCallback callback;
    public static final int actionIdReceived = IdGenerator.generate();
    public static final int actionIdClicked = IdGenerator.generate();
    public static final int actionIdOther = IdGenerator.generate();

    public static void init(Application application, PushCallback callback) {
        PushHelper.callback = callback;
        PushManager.getInstance().initialize(application, GetuiPushService.class);
        PushManager.getInstance().registerPushIntentService(application, PushIntentService.class);
    }

    public static String getClientId() {
        return PushManager.getInstance().getClientid(AppContextProvider.getContext());
    }

    /**
     * Unbinds the alias and, if rebind is true, binds the same alias again. The bind is posted
     * 2000 ms later, so it is issued after the unbind request and not alongside it.
     */
    public static void resetAlias(final String alias, boolean rebind) {
        Logger.tag("PushReceiver").debug("unBindAlias");
        PushManager.getInstance().unBindAlias(AppContextProvider.getContext(), alias, true);
        if (rebind) {
            Logger.tag("PushReceiver").debug("bindAlias");
            ThreadUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PushManager.getInstance().bindAlias(AppContextProvider.getContext(), alias);
                }
            }, 2000L);
        }
    }

    /**
     * The SDK call gets the application context, while the callback gets the caller's context. The
     * callback must be set, since it is called with no null check.
     */
    public static void sendReceivedFeedback(Context context, PushPayload payload, String taskId, String messageId) {
        PushManager.getInstance().sendFeedbackMessage(context.getApplicationContext(), taskId, messageId, actionIdReceived);
        callback.onPushReceived(context, payload, taskId, messageId);
    }

    public static void sendClickedFeedback(Context context, PushPayload payload, String taskId, String messageId) {
        PushManager.getInstance().sendFeedbackMessage(context.getApplicationContext(), taskId, messageId, actionIdClicked);
        callback.onPushClicked(context, payload, taskId, messageId);
    }
}
