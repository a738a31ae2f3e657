/*
 * Supplies user names and avatars to the NIM SDK for message notifications, looking users up
 * through NimManager. For a P2P session the avatar URL is loaded synchronously through Glide. When
 * no bitmap comes back, the bundled default_head drawable is used instead.
 */
package com.renritix.videochat.bootstrap

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.support.v4.content.ContextCompat
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.uinfo.UserInfoProvider
import com.netease.nimlib.sdk.uinfo.model.UserInfo
import com.quararen.module.im.widget.HeadImageView
import com.quararen.nim.NimManager
import com.quararen.ut.AppContextProvider
import com.renritix.videochat.R
import java.util.concurrent.TimeUnit

class NimUserInfoProvider : UserInfoProvider {

    override fun getUserInfo(account: String): UserInfo? {
        return NimManager.getInstance().getUserInfo(account, null)
    }

    override fun getDisplayNameForMessageNotifier(account: String, sessionId: String, sessionType: SessionTypeEnum): String? {
        var name = getUserInfo(account)?.name
        return if (!TextUtils.isEmpty(name)) name else null
    }

    override fun getAvatarForMessageNotifier(sessionType: SessionTypeEnum, sessionId: String): Bitmap? {
        var bitmap: Bitmap? = null
        // Only one-to-one sessions, where sessionId is the peer account, get a per-user avatar;
        // other session types go straight to the default image.
        if (SessionTypeEnum.P2P == sessionType) {
            getUserInfo(sessionId)?.let {
                it.avatar?.let { avatar -> bitmap = loadAvatarBitmap(avatar) }
            }
        }
        if (bitmap == null) {
            val drawable = ContextCompat.getDrawable(AppContextProvider.getContext(), R.drawable.default_head)
            // Only a BitmapDrawable can be unwrapped here; any other drawable type leaves the
            // result null.
            if (drawable is BitmapDrawable) {
                bitmap = drawable.bitmap
            }
        }
        return bitmap
    }

    // Loads the avatar synchronously, waiting at most 200 ms
    fun loadAvatarBitmap(url: String): Bitmap? {
        if (TextUtils.isEmpty(url)) return null
        // The image is centre-cropped to a square of the notification avatar size in both
        // dimensions.
        val size = HeadImageView.notificationAvatarSize
        var bitmap: Bitmap? = null
        // get() blocks the calling thread for up to 200 ms; a timeout, load failure or
        // interruption is caught and yields null, which sends the caller to the default avatar.
        try {
            bitmap = Glide.with(AppContextProvider.getContext()).asBitmap().load(url)
                    .apply(RequestOptions().centerCrop().override(size, size))
                    .submit().get(200, TimeUnit.MILLISECONDS)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return bitmap
    }
}
