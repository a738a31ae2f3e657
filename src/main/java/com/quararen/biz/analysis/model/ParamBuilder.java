/*
 * Fluent holder of request parameters. Each setter stores one value and returns the same instance
 * so calls can be chained, and the matching getter reads that value back. Nothing is validated, so
 * a field that is never set stays null for strings and 0 for ints.
 */
package com.quararen.biz.analysis.model;

public class ParamBuilder {
    private String appKey;

    private String appVersion;
    private int versionCode;

    private int pageSize;

    private int timeout;
    private String token;

    private String deviceId;

    private String userId;


    public String getAppKey() {
        return appKey;
    }

    /**
     * Example chain: new ParamBuilder().setAppKey("k").setTimeout(5) makes getAppKey() return "k"
     * and getTimeout() return 5, while every other field keeps its default.
     */
    public ParamBuilder setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public ParamBuilder setAppVersion(String appVersion) {
        this.appVersion = appVersion;
        return this;
    }

    public int getVersionCode() {
        return versionCode;
    }

    public ParamBuilder setVersionCode(int versionCode) {
        this.versionCode = versionCode;
        return this;
    }

    public int getPageSize() {
        return pageSize;
    }

    public ParamBuilder setPageSize(int pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    public int getTimeout() {
        return timeout;
    }

    public ParamBuilder setTimeout(int timeout) {
        this.timeout = timeout;
        return this;
    }

    public String getToken() {
        return token;
    }

    public ParamBuilder setToken(String token) {
        this.token = token;
        return this;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public ParamBuilder setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public String getUserId() {
        return userId;
    }

    public ParamBuilder setUserId(String userId) {
        this.userId = userId;
        return this;
    }
}
