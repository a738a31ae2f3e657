/*
 * Receives pass-through messages and command results from the push SDK. Each message is
 * acknowledged and its payload decoded as JSON into a PushPayload. If the payload has both a url
 * and content, a notification is posted whose tap opens PushResultActivity with a PushInfo and the
 * notification id, and PushHelper then reports receipt and forwards it to the app's PushCallback.
 * Icons, the shown hook and feedback all read the static PushHelper.callback, so PushHelper.init
 * must run first. Command results are only logged, with readable text for known codes.
 */
package com.quararen.getui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.widget.Toast;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.BindAliasCmdMessage;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.igexin.sdk.message.UnBindAliasCmdMessage;
import com.quararen.getui.model.PushInfo;
import com.quararen.getui.model.PushPayload;
import com.quararen.log.Logger;
import com.quararen.ut.AppUtils;
import com.quararen.ut.json.JsonUtils;
import com.quararen.ut.id.IdGenerator;
import com.quararen.ut.system.NotificationSettings;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class PushIntentService extends GTIntentService {

    private static final String TAG = "GetuiSdk";

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Logger.tag(TAG).debug("onReceiveServicePid -> " + pid);
    }

    @Override
    public void onReceiveClientId(Context context, String clientId) {
        Logger.tag(TAG).error("onReceiveClientId -> clientid = " + clientId);
    }

    @Override
    public void onReceiveMessageData(Context context, final GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageId = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        //透传消息回执
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageId, 90001);
        // The receipt above is sent with a fixed action id before the payload is checked, so it
        // goes out even for messages that are dropped later. Its outcome is only logged.
        Logger.tag(TAG).debug("call sendFeedbackMessage = " + (result ? "success" : "failed"));

        Logger.tag(TAG).debug("onReceiveMessageData -> appid = " + appid + "\ntaskid = " + taskid + "\nmessageid = " + messageId
                + "\npkg = " + pkg + "\ncid = " + cid);

        // 第三方回执调用接口
        if (payload == null) {
            Logger.tag(TAG).error("receiver payload = null");
        } else {
            // Decoded with the platform's default charset, since no charset is given.
            String data = new String(payload);
            Logger.tag(TAG).debug("receiver payload = " + data);
            PushPayload pushPayload = JsonUtils.fromJson(data, PushPayload.class);
            // Both url and content must be non-empty. Otherwise no notification is shown and no
            // received feedback is sent.
            if (null == pushPayload || TextUtils.isEmpty(pushPayload.url) || TextUtils.isEmpty(pushPayload.content)) {
                Logger.tag(TAG).error(", [onReceive], null == pushPayload || TextUtils.isEmpty(pushPayload.url) || TextUtils.isEmpty(pushPayload.content) ...");
            } else {
                PushInfo info = new PushInfo();
                info.taskId = taskid;
                info.messageId = messageId;
                info.payload = pushPayload;
                // The notification is posted first, then PushHelper sends the received feedback
                // and calls onPushReceived.
                showNotification(context, info);
                PushHelper.sendReceivedFeedback(context, pushPayload, taskid, messageId);
            }
        }
    }

    /**
     * Builds and posts one notification per call. Its tap intent carries the PushInfo and a fresh
     * id, and PushResultActivity uses that id to cancel this exact notification.
     */
    private static void showNotification(Context context, PushInfo info) {
        Logger.tag(TAG).info("notificationLive");
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent msgIntent = new Intent(context, PushResultActivity.class);
        msgIntent.putExtra(PushResultActivity.EXTRA_PUSH_INFO, info);
        int notifyId = IdGenerator.generate();
        msgIntent.putExtra(PushResultActivity.EXTRA_NOTIFY_ID, notifyId);
        // The notify id is the request code, so each notification keeps its own PendingIntent.
        PendingIntent msgPendingIntent = PendingIntent.getActivity(context, notifyId, msgIntent, PendingIntent.FLAG_CANCEL_CURRENT);
        // A backgrounded app gets high priority and a foreground app gets low. Before Android O
        // this priority decides how the notification is presented. From O on, the channel's
        // importance decides it instead.
        boolean highPriority = NotificationSettings.getInstance().isAppBackground();
        int largeIconId = PushHelper.callback.getLargeIconRes();
        int smallIconId = PushHelper.callback.getSmallIconRes();
        Notification mNotification;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = getChannelId(context);
            String channelName = context.getPackageName() + ".push";
            NotificationChannel channel;
            // The channel is created only when it does not exist yet, with high importance and
            // vibration. Later calls reuse it, and nothing here changes an existing channel's
            // settings.
            if ((channel = notificationManager.getNotificationChannel(channelId)) == null) {//没有该channel
                channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("消息推送");
                channel.enableVibration(true);
                channel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
                notificationManager.createNotificationChannel(channel);
            } else {
                // If the user has turned the channel off, the channel settings screen is opened
                // and a toast asks them to turn it on. This happens on every message while the
                // channel stays off, and the notification is still posted below.
                if (channel.getImportance() == NotificationManager.IMPORTANCE_NONE) {
                    Intent settings = new Intent(Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                    settings.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    settings.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
                    settings.putExtra(Settings.EXTRA_CHANNEL_ID, channelId);
                    context.startActivity(settings);
                    Toast.makeText(context, "请手动将通知开关打开", Toast.LENGTH_SHORT).show();
                }
            }
            // From Android O the builder is bound to the channel id above; the content is the same
            // in both branches.
            mNotification = new NotificationCompat.Builder(context, channelId)
                    .setContentIntent(msgPendingIntent)
                    .setPriority(highPriority ? Notification.PRIORITY_HIGH : Notification.PRIORITY_LOW)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setWhen(System.currentTimeMillis())
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIconId))
                    .setSmallIcon(smallIconId)
                    .setAutoCancel(true)
                    .setContentTitle(AppUtils.getAppName(context))
                    .setContentText(info.payload.content)
                    .build();
        } else {
            // Before Android O the builder takes no channel.
            mNotification = new NotificationCompat.Builder(context)
                    .setContentIntent(msgPendingIntent)
                    .setPriority(highPriority ? Notification.PRIORITY_HIGH : Notification.PRIORITY_LOW)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setWhen(System.currentTimeMillis())
                    .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), largeIconId))
                    .setSmallIcon(smallIconId)
                    .setAutoCancel(true)
                    .setContentTitle(AppUtils.getAppName(context))
                    .setContentText(info.payload.content)
                    .build();
        }
        if (null != notificationManager) {
            notificationManager.notify(notifyId, mNotification);
            // onNotificationShown fires at most once per 2000 ms. For example, notifications at
            // 10000, 11500 and 13000 ms fire it at 10000 and at 13000, because lastNotifyTime
            // moves only when the callback fires.
            if (System.currentTimeMillis() - lastNotifyTime > 2000) {
                lastNotifyTime = System.currentTimeMillis();
                PushHelper.callback.onNotificationShown();
            }
        }
    }

    /**
     * Static, so the throttle is shared by all notifications in the process. A start value of 0
     * lets the first notification always fire the callback.
     */
    private static long lastNotifyTime = 0;

    /**
     * Nothing is done here; notifications are built from pass-through messages in
     * showNotification.
     */
    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {
        // 通知栏消息到达户回调
    }

    @Override
    public void onNotificationMessageClicked(
            Context context, GTNotificationMessage msg) {
        // 通知栏消息点击回调
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Logger.tag(TAG).debug("onReceiveOnlineState -> " + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Logger.tag(TAG).debug("onReceiveCommandResult -> " + cmdMessage);

        int action = cmdMessage.getAction();

        if (action == 10009) {
            logSetTagResult((SetTagCmdMessage) cmdMessage);
        } else if (action == 10010) {
            logBindAliasResult((BindAliasCmdMessage) cmdMessage);
        } else if (action == 10011) {
            logUnBindAliasResult((UnBindAliasCmdMessage) cmdMessage);
        } else if ((action == 10006)) {
            logFeedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    /**
     * Maps the set-tag result code to a readable text and logs it. Unlisted codes keep the default
     * text.
     */
    private void logSetTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();
        String text = "设置标签失败，未知异常";
        // The code string is parsed as an int, so it must be numeric; a null or non-numeric code
        // throws NumberFormatException.
        switch (Integer.valueOf(code)) {
            case 0:
                text = "接口调用成功";
                break;
            case 20001:
                text = "接口调用失败, tag数量过大, 最大不能超过200个";
                break;

            case 20002:
                text = "设置标签失败，频率过快";
                break;
            case 20003:
                text = "设置标签失败, 标签重复";
                break;
            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;
            case 20005:
                text = "设置标签失败，未知异常";
                break;
            case 20006:
                text = "接口调用失败, tag 为空";
                break;
            case 20008:
                text = "还未登陆成功";
                break;
            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;
            case 20010:
                text = "已存 tag 超过限制";
                break;
        }

        Logger.tag(TAG).debug("settag result sn = " + sn + ", code = " + code + ", text = " + text);
    }

    /**
     * Maps the bind-alias result code to text in the same way as logSetTagResult. Codes outside
     * the list keep the default failure text.
     */
    private void logBindAliasResult(BindAliasCmdMessage bindAliasCmdMessage) {
        String sn = bindAliasCmdMessage.getSn();
        String code = bindAliasCmdMessage.getCode();

        String text = "绑定别名失败，未知异常";
        switch (Integer.valueOf(code)) {
            case 0:
                text = "绑定别名成功";
                break;
            case 30001:
                text = "绑定别名失败，请求频次超限";
                break;
            case 30002:
                text = "绑定别名失败，参数错误";
                break;
            case 30003:
                text = "绑定别名失败，请求被过滤";
                break;
            case 30004:
                text = "取消绑定别名失败，未知异常";
                break;
            case 30005:
                text = "绑定别名失败，未获取到cid";
                break;
            case 30006:
                text = "绑定别名失败，网络错误";
                break;
            case 30007:
                text = "绑定别名失败，别名无效";
                break;
            case 30008:
                text = "绑定别名失败，sn无效";
                break;

        }

        Logger.tag(TAG).debug("bindAlias result sn = " + sn + ", code = " + code + ", text = " + text);
    }

    /**
     * Maps the unbind-alias result code to text. Unlisted codes keep the default failure text.
     */
    private void logUnBindAliasResult(UnBindAliasCmdMessage unBindAliasCmdMessage) {
        String sn = unBindAliasCmdMessage.getSn();
        String code = unBindAliasCmdMessage.getCode();

        String text = "取消绑定别名失败，未知异常";
        switch (Integer.valueOf(code)) {
            case 0:
                text = "取消绑定别名成功";
                break;
            case 30001:
                text = "取消绑定别名失败，请求频次超限";
                break;
            case 30002:
                text = "取消绑定别名失败，参数错误";
                break;
            case 30003:
                text = "取消绑定别名失败，请求被过滤";
                break;
            case 30004:
                text = "取消绑定别名失败，未知异常";
                break;
            case 30005:
                text = "取消绑定别名失败，未获取到cid";
                break;
            case 30006:
                text = "取消绑定别名失败，网络错误";
                break;
            case 30007:
                text = "取消绑定别名失败，别名无效";
                break;
            case 30008:
                text = "取消绑定别名失败，sn无效";
                break;
        }

        Logger.tag(TAG).debug("unbindAlias result sn = " + sn + ", code = " + code + ", text = " + text);
    }

    /**
     * Only logs the fields of a feedback result; nothing is retried or stored.
     */
    private void logFeedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        Logger.tag(TAG).debug("onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = " + taskid + "\nactionid = " + actionid + "\nresult = " + result
                + "\ncid = " + cid + "\ntimestamp = " + timestamp);

    }

    /**
     * Depends only on the package name, so each call returns the same id and
     * getNotificationChannel finds the channel made earlier.
     */
    private static String getChannelId(Context context) {
        return context.getPackageName() + "_push";
    }
}
