package com.quararen.imagepicker

/**
 * The picker under the name some callers use: its callback is [ImageUtils.ImagePickCallback].
 */
class ImagePicker private constructor() {

    abstract class ImagePickCallback<T> : ImageUtils.ImagePickCallback<T>
}

/**
 * The avatar pick dialog is [ImageChooser].
 */
typealias AvatarPickDialogHelper = ImageChooser
