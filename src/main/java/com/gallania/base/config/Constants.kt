package com.gallania.base.config

import android.provider.Settings
import com.quararen.ut.AppContextProvider
import com.quararen.ut.ChannelUtils

/**
 * Values sent with every login: the distribution channel (cid) and this device's id (dev).
 */
object Constants {

    /** The channel as a number; 0 when the channel name is not one. */
    @JvmStatic
    val channel: Int
        get() = ChannelUtils.getChannel()?.toIntOrNull() ?: 0

    /** Android's id of this device for this app. */
    @JvmStatic
    val deviceId: String
        get() = Settings.Secure.getString(AppContextProvider.getContext().contentResolver,
                Settings.Secure.ANDROID_ID) ?: ""
}
