/*
 * Declares two mutable public static strings used as extra keys.
 */
package com.renritix.videochat.module.video.extras;

public class VideoIntentKeys {

    // 是否从通知栏进入
    public static String KEY_FROM_NOTIFICATION = "from_notification";

    public static String KEY_ACCOUNT = "account";
}
