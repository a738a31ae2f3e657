/*
 * Reports page start and finish to the view's life callback, along with whether any error was
 * seen, and routes navigation. Links whose scheme WebManager lists as external are opened by
 * another app. At page start, WebManager's listeners are offered the URL in registration order.
 * The error callbacks only log and raise the error flag.
 */
package com.quararen.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.quararen.log.Logger;

class XWebViewClient extends WebViewClient {

    private  String TAG ="XWebView";

    /**
     * Set by any error callback and reset at each page start. onPageFinished therefore reports the
     * errors seen since the latest start, including any subresource errors these callbacks
     * receive.
     */
    private boolean hasError = false;

    public XWebViewClient() {
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        return super.shouldInterceptRequest(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.tag(TAG).debug("shouldOverrideUrlLoading: " + url);
        // Only the String overload is overridden; returning true stops the WebView from loading a
        // handled link.
        if (handleCustomScheme(view, url)) {
            return true;
        }

        return false;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap bitmap) {
        Logger.tag(TAG).debug("onPageStarted: " + url);
        hasError = false;
        if (view instanceof XWebView) {
            if (((XWebView) view).getLifeCallback() != null) {
                ((XWebView) view).getLifeCallback().onPageStarted();
            }
        }
        // The life callback has already fired by this point. A listener returning true only skips
        // the super call here; this method does not cancel the load.
        if (!dispatchInterceptors(view, url)) {
            super.onPageStarted(view, url, bitmap);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (view instanceof XWebView) {
            if (((XWebView) view).getLifeCallback() != null) {
                ((XWebView) view).getLifeCallback().onPageFinished(url, hasError);
            }
        }
    }

    @Override
    public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(view, request, errorResponse);
        hasError = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Logger.tag(TAG).error(errorResponse.getStatusCode() + ", " + errorResponse.getReasonPhrase());
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        hasError = true;
        // WebResourceError's getters exist from API 23, which is the level this check admits.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (error != null && error.getDescription() != null)
                Logger.tag(TAG).error(error.getErrorCode() + ", " + error.getDescription());
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        hasError = true;
        Logger.tag(TAG).error(", " + errorCode + ", " + description);
    }

    /**
     * try to start external application
     *
     * @param view
     * @param uriString
     * @return
     */
    private boolean handleCustomScheme(WebView view, String uriString) {
        for (String scheme : WebManager.getInstance().getExternalSchemes()) {
            if (uriString.startsWith(scheme + "://")) {
                try {
                    Uri uri = Uri.parse(uriString);
                    // without a host, try the next scheme
                    if (TextUtils.isEmpty(uri.getHost())) {
                        continue;
                    }
                    Context context = view.getContext();
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    context.startActivity(intent);
                } catch (Throwable e) {
                    // Any failure, such as no app being able to handle the intent, shows a toast.
                    Toast.makeText(view.getContext(), R.string.webview_not_open_page, Toast.LENGTH_SHORT).show();
                }

                // Reached after a successful or a failed start, so the link is consumed either way
                // and the WebView never loads it.
                return true;
            }
        }
        return false;
    }

    private boolean dispatchInterceptors(WebView view, String url) {
        // The first listener that returns true ends the dispatch.
        for (WebEventListener listener : WebManager.getInstance().getListeners()) {
            //将控制权交给外面的监听者
            if (listener.handleUrl(view, Uri.parse(url))) {
                return true;
            }
        }
        return false;
    }
}
