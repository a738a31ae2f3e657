/*
 * Supplies binding attributes for a user's nickname and avatar, showing the big-V account's user
 * instead whenever the given user is the logged-in one.
 */
package com.gallania.base.binding

import android.databinding.BindingAdapter
import android.widget.ImageView
import android.widget.TextView
import com.quararen.biz.resource.SessionStore
import com.quararen.imageloader.Images
import com.quararen.ut.ImageUrlUtils
import com.gallania.base.R
import vchat.core.metadata.BigV
import vchat.core.metadata.User
import vchat.core.metadata.UserStatus

object UserBindingAdapters {

/**
 * With requireAll set, this runs only when a layout sets both user and bigV.
 */
@BindingAdapter(value = *arrayOf("user", "bigV"), requireAll = true)
@JvmStatic
fun setUserNickname(tv: TextView, user: User, bigV: BigV) {
    tv.text = getTrueUser(user, bigV).nickname
}

@BindingAdapter(value = *arrayOf("user", "bigV"), requireAll = true)
@JvmStatic
fun setUserAvatar(iv: ImageView, user: User, bigV: BigV) {
    // The default head drawable shows while loading and also when the load fails.
    Images.with(iv.context)
            .load(ImageUrlUtils.formatUrl(getTrueUser(user, bigV).portrait.url))
            .setPlaceholder(R.drawable.default_head)
            .setError(R.drawable.default_head)
            .into(iv)
}

// 当前登录用户自己时显示大V用户
@JvmStatic
fun getTrueUser(user: User, bigV: BigV): User =
        if (user.uid == SessionStore.getUid()) bigV.user else user

/**
 * Uses the same swap as getTrueUser, so the status always matches the user being displayed.
 */
@JvmStatic
fun getTrueUserStatus(user: User, bigV: BigV): UserStatus = getTrueUser(user, bigV).status
}
