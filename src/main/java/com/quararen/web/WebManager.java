/*
 * Process-wide registry that XWebView and its clients read while loading pages: the settings
 * provider, a weakly held URL rewriter, scheme lists and event listeners. The settings provider is
 * read only when an XWebView is constructed, so it must be set before init or getWebView for it to
 * take effect. init builds one shared view from the given context; until init is called,
 * getWebView returns a new view on each call and does not store it.
 */
package com.quararen.web;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class WebManager {

    private static WebManager instance = null;

    private XWebView webView;

    private WebConfigProvider configProvider = null;

    /**
     * Held weakly, so the caller must keep its own reference; once the processor is collected,
     * getUrlProcessor returns null and URLs load unrewritten.
     */
    private WeakReference<UrlProcessor> urlProcessorRef;

    /**
     * Schemes whose links XWebViewClient hands to another app; entries are bare scheme names,
     * matched as the name plus "://". Duplicates are kept, and remove drops only the first match.
     */
    private List<String> externalSchemes;

    private List<String> internalSchemes;

    /**
     * Copy-on-write, so listeners may register or unregister from inside a callback while XWebView
     * or XWebViewClient iterates the list.
     */
    private List<WebEventListener> listeners;

    private WebManager() {
        configProvider = new DefaultWebConfig();
        externalSchemes = new ArrayList<String>();
        internalSchemes = new ArrayList<String>();
        listeners = new CopyOnWriteArrayList<WebEventListener>();
    }

    public static WebManager getInstance() {
        synchronized (WebManager.class) {
            if (null == instance) {
                instance = new WebManager();
            }
            return instance;
        }
    }

    public void init(Context context) {
        this.webView = new XWebView(context);
    }


    public XWebView getWebView(Context context) {
        return webView == null ? new XWebView(context) : webView;
    }

    public void registerListener(WebEventListener listener, boolean isRegister) {
        if (isRegister) {
            this.listeners.add(listener);
        } else {
            this.listeners.remove(listener);
        }
    }

    List<WebEventListener> getListeners() {
        return listeners;
    }


    public void setUrlProcessor(UrlProcessor urlProcessor) {
        urlProcessorRef = new WeakReference<UrlProcessor>(urlProcessor);
    }

    UrlProcessor getUrlProcessor() {
        return urlProcessorRef != null ? urlProcessorRef.get() : null;
    }



    public void setConfigProvider(WebConfigProvider configProvider) {
        this.configProvider = configProvider;
    }

    WebConfigProvider getConfigProvider() {
        return this.configProvider;
    }


    public void addExternalScheme(String external) {
        this.externalSchemes.add(external);
    }

    public void addExternalSchemes(List<String> externalSchemes) {
        this.externalSchemes.addAll(externalSchemes);
    }

    public void removeExternalScheme(String external) {
        this.externalSchemes.remove(external);
    }

    /**
     * Returns the live list rather than a copy, so later add or remove calls are seen by the next
     * lookup.
     */
    List<String> getExternalSchemes() {
        return this.externalSchemes;
    }


    public void addInternalScheme(String internal) {
        this.internalSchemes.add(internal);
    }

    public void addInternalSchemes(List<String> internal) {
        this.internalSchemes.addAll(internal);
    }

    public void removeInternalScheme(String internal) {
        this.internalSchemes.remove(internal);
    }

    List<String> getInternalSchemes() {
        return this.internalSchemes;
    }

}
