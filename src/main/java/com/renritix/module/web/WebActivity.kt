/*
 * Hosts hybrid H5 pages in an XWebView. initData reads the target address from the intent's "url"
 * extra, and initView then finds the web view, attaches the JavaScript bridge, forwards page
 * titles and loads that address. The bridge lets pages hide the title bar, close the activity,
 * pick and upload an image, and read the session token. Back presses walk the web history first,
 * and activity results go to the web view before the avatar picker.
 */
package com.renritix.module.web

import android.content.Intent
import android.os.Bundle
import android.webkit.JavascriptInterface
import com.alibaba.android.arouter.facade.annotation.Route
import com.quararen.biz.resource.SessionStore as UserInfoManager
import com.quararen.biz.resource.service.image.ImageViewModel
import com.quararen.imagepicker.AvatarPickDialogHelper
import com.quararen.imagepicker.ImagePicker
import com.quararen.log.LogManager
import com.quararen.qiniu.UploadListener
import com.quararen.ut.ImageUrlUtils
import com.quararen.ut.ThreadUtils
import com.quararen.ut.json.JsonUtils
import com.quararen.web.XWebView
import com.gallania.base.BaseActivity
import wendu.dsbridge.CompletionHandler
import java.io.File

/**
 * Hybrid页面
 */
@Route(path = "/web/web")
class WebActivity : BaseActivity() {

    /**
     * Assigned in initView, and any use before that throws UninitializedPropertyAccessException.
     */
    private lateinit var webView: XWebView
    /**
     * getToken reads this on every call, so token access follows the address the activity was
     * opened with, not later navigations inside the page.
     */
    var url: String? = null

    /**
     * Lazy, so the view model is created only on the first upload.
     */
    private val imageViewModel by lazy {
        getViewModel(ImageViewModel::class.java)
    }

    /**
     * Created on first use, either by an upload request or by an activity result that the web view
     * did not claim.
     */
    private val pickDialogHelper by lazy {
        AvatarPickDialogHelper(this)
    }

    override fun initData(savedInstanceState: Bundle?) = loadUrlFromIntent()

    override fun getLayoutId() = R.layout.web_activity

    override fun initViews() {
    }

    private fun loadUrlFromIntent() {
        // A missing extra leaves url null, and loadUrl then loads nothing.
        url = intent.getStringExtra("url")//如果传进来的参数是这个key,就没问题了
    }


    override fun initView(bundle: Bundle?) {
        // The content view itself must be the XWebView, or the cast throws.
        webView = findContentView() as XWebView
        // A null namespace registers the bridge methods in DSBridge's default namespace, so pages
        // call them by bare name.
        webView.addJavascriptObject(RenritixJsBridge(), null)
        webView.setLifeCallback(object : XWebView.LifeCallback {
            override fun onProgressChanged(progress: Int) {}

            override fun onPageStarted() {}

            override fun onPageFinished(url: String?, hasError: Boolean) {}

            override fun onReceivedTitle(title: String?) {
                this@WebActivity.setTitle(title)
            }

        })
        loadUrl(url)
    }

    private fun loadUrl(s: String?) {
        if (s != null) {
            webView.loadUrl(s)
        }
    }

    override fun onBackPressed() {
        // Example: after following two links, back returns to the second page and then the first,
        // and only the third press closes the activity.
        if (webView.canGoBack()) {
            webView.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The web view gets first claim on results; only the unclaimed ones reach the avatar
        // picker that uploadImage opens.
        if (!webView.handleActivityResult(requestCode, resultCode, data)) {
            pickDialogHelper.onActivityResult(requestCode, resultCode, data)
        }
    }




    internal inner class RenritixJsBridge {

        @JavascriptInterface
        fun hideToolbar(arg: Any?) {
            // JavaScript interface methods run off the main thread, so the title bar change is
            // posted to the UI thread.
            ThreadUtils.runOnUiThread(Runnable {
                LogManager.verbose("JavascriptInterface   call hideToolbar")
                this@WebActivity.hideTitleBar()
            })
        }

        @JavascriptInterface
        fun closeWeb(arg: Any?) {
            LogManager.verbose("JavascriptInterface   call closeWeb")
            this@WebActivity.finish()
        }

        @JavascriptInterface
        fun closeWeb2(arg: Any?) {
            LogManager.verbose("JavascriptInterface   call closeWeb")
            this@WebActivity.finish()
        }


        @JavascriptInterface
        fun uploadImage(arg: Any?, handler: CompletionHandler<String>) {
            ThreadUtils.runOnUiThread(Runnable {

                pickDialogHelper.showChooser(object : ImagePicker.ImagePickCallback<File>(){
                    override fun onResult(result: File) {
                        imageViewModel.uploadImage(this@WebActivity, result, object : UploadListener{
                            override fun onSuccess(key: String) {
                                // The key is prefixed with "i:" before formatUrl turns it into a
                                // full address, and the page receives both the raw key and that
                                // address.
                                val fullUrl = ImageUrlUtils.formatUrl("i:$key")
                                handler.complete(JsResponse(1,key,fullUrl).toString())
                            }

                            override fun onError(code: Int, errMsg: String) {
                                // A failure reports success 0 with both key and url null.
                                handler.complete(JsResponse(0,null,null).toString())
                            }

                        })
                    }
                })
            })
        }

        @JavascriptInterface
        fun getToken(arg: Any?): String {
            // Example: when the activity was opened with an address starting with EnvConfig.h5Url,
            // the page gets the session token, and for any other address or a null url it gets "".
            return if (UrlTokenAppender.getsToken(url)) UserInfoManager.getToken() else ""
        }
    }

    /**
     * toString serializes this object to JSON so it can be passed to handler.complete as a string.
     */
    inner class JsResponse(var success: Int, var key: String?, var url: String?) {

        override fun toString(): String {
            return JsonUtils.toJson(this)
        }
    }
}
