/*
 * Shows the About screen: a titled page whose version label is set to a fixed string rather than
 * read from the installed package.
 */
package com.renritix.videochat.main.me.page

import android.content.Context
import android.os.Bundle
import com.gallania.base.BaseActivity
import com.renritix.videochat.R
import kotlinx.android.synthetic.main.activity_about.*
import org.jetbrains.anko.startActivity

class AboutActivity : BaseActivity() {

    companion object {
        /**
         * Launched through Anko with no extras.
         */
        fun start(context: Context) {
            context.startActivity<AboutActivity>()
        }
    }

    override fun initViews() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_about
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle("关于我们")
        tvAppVersion.text = "V1.0.0"
    }
}
