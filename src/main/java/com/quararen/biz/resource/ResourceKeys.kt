@file:JvmName("ResourceKeys")

package com.quararen.biz.resource

// 各种类型的资源对应不同的key

/**
 * 开屏页资源的KEY
 */
val splashKey = "splash"
/**
 * banner资源的KEY
 */
val bannerKey = "banner"
