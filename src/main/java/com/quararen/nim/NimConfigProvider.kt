/*
 * Supplies notification icon resource ids and the numeric user id that NimManager reads.
 */
package com.quararen.nim

import android.support.annotation.DrawableRes

interface NimConfigProvider {
    /**
     * 网易云信通知栏内的大图标
     */
    @get:DrawableRes
    val largeIconId: Int

    /**
     * 网易云信通知栏内的小图标
     */
    @get:DrawableRes
    val smallIconId: Int


    val uid:Int
}
