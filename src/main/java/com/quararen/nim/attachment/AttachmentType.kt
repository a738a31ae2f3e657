/*
 * Integer constants for the type value in the attachment JSON envelope.
 */
package com.quararen.nim.attachment

/**
 * 自定义消息类型
 */
object AttachmentType {

    /**
     * 自定义消息
     */
    const val TYPE_CUSTOM = 0

    const val TYPE_GIFT = 1

    const val TYPE_RESERVED = 2

}
