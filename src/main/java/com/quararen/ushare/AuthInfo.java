/*
 * Holds the result of a third-party login. parse keeps the raw key/value map from the platform and
 * copies a few known keys into public fields, leaving a field null when its key is absent.
 */
package com.quararen.ushare;

import android.text.TextUtils;

import java.util.Map;

public class AuthInfo {
    /**
     * 平台返回的授权信息
     */
    public Map<String, String> rawData;

    // 不同平台字段不同

    public String accessToken;

    public String expiration;

    public String openId;

    public String uid;

    public String unionId;

    /**
     * 填充授权信息
     * @param data 三方平台返回的原始授权信息
     */
    public void parse(Map<String, String> data) {
        rawData = data;

        // "accessToken" is tried first, and "access_token" is used when that key is missing or
        // empty.
        accessToken = data.get("accessToken");
        if (TextUtils.isEmpty(accessToken)) {
            accessToken = data.get("access_token");
        }
        expiration = data.get("expiration");
        openId = data.get("openid");
        uid = data.get("uid");
        unionId = data.get("unionid");
    }
}
