/*
 * Implements NimUserInfo by delegating to an optional inner NimUserInfo, so a user can be handed
 * out before its data has loaded. Most getters return null while the inner info is missing, but
 * the account always comes from userId and the name falls back to it. The avatar may be stored
 * either as a plain URL or as a JSON Image object, and it is passed through
 * ImageUrlUtils.formatUrl in both cases.
 */
package com.quararen.nim.userinfo

import android.text.TextUtils
import com.netease.nimlib.sdk.uinfo.constant.GenderEnum
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.quararen.ut.ImageUrlUtils
import com.quararen.ut.json.JsonUtils
import vchat.core.metadata.Image

/**
 * 包装一些额外的数据
 */
class WrappedUserInfo(var userId: String, var userInfo: NimUserInfo?) : NimUserInfo {

    override fun getEmail(): String? {
        return userInfo?.email
    }

    override fun getGenderEnum(): GenderEnum? {
        return userInfo?.genderEnum

    }

    override fun getExtensionMap(): MutableMap<String, Any>? {
        return userInfo?.extensionMap
    }

    override fun getSignature(): String? {
        return userInfo?.signature
    }

    override fun getExtension(): String? {
        return userInfo?.extension
    }

    override fun getBirthday(): String? {
        return userInfo?.birthday
    }

    override fun getMobile(): String? {
        return userInfo?.mobile
    }

    override fun getAvatar(): String? {
        // An empty or missing avatar gives an empty string. A value containing "{" is parsed as an
        // Image and its url is formatted; any other value is formatted as it stands.
        return if (TextUtils.isEmpty(userInfo?.avatar)) "" else {
            if (userInfo!!.avatar.contains("{")) {
                var image = JsonUtils.fromJson(userInfo?.avatar, Image::class.java)
                ImageUrlUtils.formatUrl(image?.url)
            } else ImageUrlUtils.formatUrl(userInfo?.avatar)
        }

    }

    override fun getName(): String? {
        // Only a null inner info falls back to userId. An inner info with a null name still
        // returns null.
        return if (userInfo != null) userInfo?.name else userId
    }

    override fun getAccount(): String? {
        return userId
    }
}
