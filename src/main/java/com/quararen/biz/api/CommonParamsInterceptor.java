/*
 * Network interceptor that rewrites each outgoing request's URL to append common query parameters
 * and adds a User-Agent header. Device name, app version, Android ID, OS version and channel are
 * computed once in the constructor. Session values from ApiClient.config, the network type and the
 * locale language are read again on every call. The extra params can add either smdev or cv, but
 * never both.
 */
package com.quararen.biz.api;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.quararen.ut.DeviceUtils;
import com.quararen.ut.NetworkUtils;

import java.io.IOException;
import java.util.Locale;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 公用参数，全局处理
 */

public class CommonParamsInterceptor implements Interceptor {

    /**
     * These values are cached at construction, so channel and userAgent do not follow a later
     * config change.
     */
    private final String appVersion, device, androidId, osVersion, channel, userAgent;
    private Context context;

    public CommonParamsInterceptor(Context context) {
        this.context = context;
        appVersion = getVersionName(context);
        device = android.os.Build.DEVICE;
        androidId = getAndroidId();
        osVersion = "android_" + Build.VERSION.SDK_INT;

        channel = ApiClient.config.getChannel();
        // Example: version 1.2 gives "hdClaw/1.2 " followed by DeviceUtils.getUserAgent(). If the
        // version lookup failed, the prefix becomes "hdClaw/null ".
        userAgent = "hdClaw/" + appVersion + " " + DeviceUtils.getUserAgent();

    }

    private String getAndroidId() {
        final String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId;
    }

    /**
     * Returns null when getPackageInfo throws NameNotFoundException, after printing the stack
     * trace.
     */
    private static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String versionName = null;
        try {
            versionName = packageManager.getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();

        // addQueryParameter appends, so a name already present in the URL is sent twice rather
        // than replaced. conn is "WIFI" only when NetworkUtils.isWifi is true; any other state,
        // including no connection, reports "3G".
        HttpUrl.Builder builder = originalRequest.url().newBuilder()
                .addQueryParameter("toid", String.valueOf(ApiClient.config.getToId()))
                .addQueryParameter("token", ApiClient.config.getToken())
                .addQueryParameter("sid", ApiClient.config.getSid())
                .addQueryParameter("channel", channel)
                .addQueryParameter("ua", device)
                .addQueryParameter("dev", androidId)
                .addQueryParameter("conn", NetworkUtils.isWifi(context) ? "WIFI" : "3G")
                .addQueryParameter("osversion", osVersion)
                .addQueryParameter("language", Locale.getDefault().getLanguage());

        // smdev takes precedence: when both keys exist, only smdev is added. Its value is cast to
        // String, so a non-String value throws ClassCastException. cv is sent as channel_value;
        // for example, channel "abc" and cv 7 give "abc_7".
        if (ApiClient.config.getExtraParams() != null) {
            if (ApiClient.config.getExtraParams().containsKey("smdev")) {
                builder.addQueryParameter("smdev",
                        (String) ApiClient.config.getExtraParams().get("smdev"));
            } else if (ApiClient.config.getExtraParams().containsKey("cv")) {
                builder.addQueryParameter("cv",
                        channel + "_" + ApiClient.config.getExtraParams().get("cv"));
            }
        }

        // cid & appId
        builder.addQueryParameter("cid", ApiClient.config.getCid()).addQueryParameter("appId", ApiClient.config.getAppId());

        // addHeader appends, so a User-Agent header already on the request stays alongside this
        // one.
        Request request = originalRequest.newBuilder()
                .addHeader("User-Agent", userAgent)
                .url(builder.build())
                .build();


        return chain.proceed(request);
    }
}
