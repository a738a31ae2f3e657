package com.quararen.web;

import android.net.Uri;
import android.webkit.WebView;

public interface WebEventListener {

    boolean onHitTest(WebView.HitTestResult result);
    /***
     *处理网页跳转，跳转到原生界面
     * @param uri
     * @return true 交给对应的原生界面处理， false 为web内部处理
     */
    boolean handleUrl(WebView webView, Uri uri);
}
