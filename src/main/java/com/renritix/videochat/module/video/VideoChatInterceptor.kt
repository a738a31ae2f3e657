package com.renritix.videochat.module.video

import android.content.Context
import android.support.v4.app.FragmentActivity
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Interceptor
import com.alibaba.android.arouter.facade.callback.InterceptorCallback
import com.alibaba.android.arouter.facade.template.IInterceptor
import com.gallania.base.route.RoutePaths
import com.quararen.nim.NimManager
import com.quararen.toast.ToastUtils
import com.quararen.ut.json.JsonUtils

/**
 * Callers open the call screen with the callee's uid (RoutePaths.VideoChat.UID_KEY); the screen
 * needs the call (CALL_INFO_KEY). This dials first (chat/Call/dial through NimManager.outgoingCall)
 * and hands the call on; a refused dial shows its message and the screen does not open.
 */
@Interceptor(priority = 2)
class VideoChatInterceptor : IInterceptor {

    override fun init(context: Context?) {
    }

    override fun process(postcard: Postcard, callback: InterceptorCallback) {
        val extras = postcard.extras
        val uid = extras.get(RoutePaths.VideoChat.UID_KEY) as? Number
        val activity = postcard.context as? FragmentActivity
        if (postcard.path != RoutePaths.VideoChat.VIDEO || extras.containsKey(RoutePaths.VideoChat.CALL_INFO_KEY)
                || uid == null || activity == null) {
            callback.onContinue(postcard)
            return
        }
        activity.runOnUiThread {
            NimManager.getInstance().outgoingCall(activity, uid.toInt(), { info ->
                postcard.withString(RoutePaths.VideoChat.CALL_INFO_KEY, JsonUtils.toJson(info))
                callback.onContinue(postcard)
            }, { msg, code ->
                ToastUtils.show(activity, msg ?: "")
                callback.onInterrupt(RuntimeException("dial refused: $code $msg"))
            })
        }
    }
}
