/*
 * Stand-in for the Umeng Share SDK 6.9 (com.umeng.socialize), which the registry does not serve:
 * the platforms the app names.
 */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE,
    QQ,
    QZONE,
    SINA
}
