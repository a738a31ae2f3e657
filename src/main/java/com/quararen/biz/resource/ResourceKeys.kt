@file:JvmName("ResourceKeys")

package com.quararen.biz.resource

// 各种类型的资源对应不同的key

/**
 * 开屏页资源的KEY
 */
val TYPE_AD_SPLASH = "splash"
/**
 * banner资源的KEY
 */
val bannerKey = "banner"
