/*
 * A FileProvider that also initializes ImageUtils with the context when the system attaches the
 * provider.
 */
package com.quararen.imagepicker

import android.content.Context
import android.content.pm.ProviderInfo
import android.support.v4.content.FileProvider

/**
 * 重写[FileProvider]，自动初始化[ImageUtils]
 * 无需在[android.app.Application]里面初始化，简化初始化操作
 */
class ImagePickProvider : FileProvider() {

    override fun attachInfo(context: Context, info: ProviderInfo) {
        super.attachInfo(context, info)
        ImageUtils.init(context)
    }

}
