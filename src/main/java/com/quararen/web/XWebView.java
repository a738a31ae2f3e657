/*
 * WebView built on DWebView. It takes its settings from WebManager's provider at construction and
 * installs its own page and chrome clients. Each load passes through the registered URL processor
 * before it reaches the base class, and long presses are offered to WebManager's listeners. For
 * file uploads to complete, the host Activity must pass its activity results to
 * handleActivityResult.
 */
package com.quararen.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;

import com.quararen.log.Logger;

import java.util.Map;

import wendu.dsbridge.DWebView;

public class XWebView extends DWebView {

    /**
     * Page lifecycle hooks driven by the clients: page start and finish come from XWebViewClient,
     * and progress and title come from XWebChromeClient.
     */
    public interface LifeCallback {
        public void onPageStarted();

        public void onProgressChanged(int newProgress);

        public void onReceivedTitle(String title);

        public void onPageFinished(String url, boolean hasError);
    }


    private XWebView.LifeCallback lifeCallback;

    private String TAG = "XWebView";

    private XWebViewClient webViewClient;

    private XWebChromeClient chromeClient;

    public XWebView(Context context) {
        super(context);
        initialize();
    }

    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }


    private void initialize() {
        applySettings();
        this.setBackgroundColor(Color.TRANSPARENT);
        setOnLongClickListener(longClickListener);
    }

    @SuppressLint("JavascriptInterface")
    private void applySettings() {
        // Read once per view, so a provider set later affects only views created afterwards.
        final WebConfigProvider configProvider = WebManager.getInstance().getConfigProvider();

        if (configProvider != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // This switch applies to every WebView in the process, not only this one.
                setWebContentsDebuggingEnabled(configProvider.isDebuggingEnabled());
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                getSettings().setSafeBrowsingEnabled(false);
            }
            getSettings().setAllowContentAccess(configProvider.isAllowContentAccess());
            getSettings().setCacheMode(configProvider.getCacheMode());
            getSettings().setMediaPlaybackRequiresUserGesture(configProvider.isMediaPlaybackRequiresUserGesture());
            String userAgent = configProvider.getUserAgent();
            // A null or empty agent keeps the WebView default.
            if (!TextUtils.isEmpty(userAgent)) {
                getSettings().setUserAgentString(userAgent);
            }

            Map<String, Object> jsInterfaces = configProvider.getJavascriptInterfaces(getContext());

            if (jsInterfaces != null) {
                // Each map key becomes the JavaScript name under which its value is exposed.
                for (String key : jsInterfaces.keySet()) {
                    addJavascriptInterface(jsInterfaces.get(key), key);
                }
            }
        }
        // The clients are installed even when no provider is set.
        webViewClient = new XWebViewClient();
        setWebViewClient(webViewClient);

        chromeClient = new XWebChromeClient(getContext());
        setWebChromeClient(chromeClient);
    }


    public void setLifeCallback(XWebView.LifeCallback lifeCallback) {
        this.lifeCallback = lifeCallback;
    }

    XWebView.LifeCallback getLifeCallback() {
        return lifeCallback;
    }

    /***
     * 带参数的跳转
     * @param url
     * @param paramsMap
     */
    public void loadUrlWithParams(String url, Map<String, String> paramsMap) {
        Uri.Builder uriBuilder = Uri.parse(url).buildUpon();
        if (paramsMap != null) {
            for (String k : paramsMap.keySet()) {
                uriBuilder.appendQueryParameter(k, paramsMap.get(k));
            }
        }
        loadUrl(uriBuilder.build().toString());
    }

    /***
     * 跳转
     * @param urlString
     */
    @Override
    public void loadUrl(String urlString) {
        // Without a processor, the URL only makes a Uri parse and toString round trip.
        Uri uri = Uri.parse(urlString);
        UrlProcessor urlProcessor = WebManager.getInstance().getUrlProcessor();
        if (urlProcessor != null) {
            uri = urlProcessor.process(uri.buildUpon());
        }
        urlString = uri.toString();
        Logger.tag(TAG).verbose("gotoUrl: " + urlString);
        super.loadUrl(urlString);
    }

    /***
     * 带请求头的跳转
     * @param url
     * @param headers
     */
    @Override
    public void loadUrl(String url, Map<String, String> headers) {
        Uri uri = Uri.parse(url);
        UrlProcessor urlProcessor = WebManager.getInstance().getUrlProcessor();
        if (urlProcessor != null) {
            uri = urlProcessor.process(uri.buildUpon());
        }
        url = uri.toString();
        Logger.tag(TAG).verbose("gotoUrl: " + url + " head:%s", headers);
        super.loadUrl(url, headers);
    }

    /***
     * 长按事件监听
     */
    private OnLongClickListener longClickListener = new OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // A null result means there is nothing to test; returning false leaves the long press
            // unconsumed.
            HitTestResult result = ((WebView) v).getHitTestResult();

            if (null == result) {
                return false;
            }

            return onHitTest(result);
        }
    };

    /**
     * Listeners are asked in registration order. The first one to return true consumes the press,
     * and later listeners are not called.
     */
    protected boolean onHitTest(HitTestResult result) {

        for (WebEventListener listener : WebManager.getInstance().getListeners()) {
            if (listener.onHitTest(result)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Delegates to the chrome client, which returns true for its own request codes.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent intent) {
        if (null != chromeClient) {
            return chromeClient.onActivityResult(requestCode, resultCode, intent);
        }

        return false;
    }
}
