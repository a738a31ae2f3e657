/*
 * Both addresses are read from system properties once, when the class initialises.
 */
package com.gallania.base.config;

/**
 * 运行环境：接口服务器地址取自设置（系统属性 api.base.url，默认本机的替身服务器），
 * 七牛上传地址取自 qiniu.upload.url（默认同接口服务器）
 */
public class EnvironmentConfig {

    public static String BASE_URL = System.getProperty("api.base.url", "http://127.0.0.1:8360/");

    /**
     * Its default reads BASE_URL, so this field must stay declared after it.
     */
    public static String UPLOAD_URL = System.getProperty("qiniu.upload.url", BASE_URL);
}
