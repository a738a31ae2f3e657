/*
 * Shows a withdrawal prompt that sends the user to the real-name web page. Tapping tvAuth opens
 * the "/web/web" route with WebUrls.realNameUrl as its url string, then closes this screen.
 */
package com.renritix.videochat.main.me.page.wallet

import android.content.Context
import android.os.Bundle
import com.quararen.router.Router
import com.quararen.router.RouteBuilder
import com.gallania.base.BaseActivity
import com.gallania.base.config.WebUrls
import com.renritix.videochat.R
import kotlinx.android.synthetic.main.activity_auth_tip.*
import org.jetbrains.anko.startActivity

/**
 * 提现
 */
class AuthTipActivity : BaseActivity() {

    private var withDrawType = 0

    companion object {
        /**
         * Passes withDrawType as an Intent extra under the key "withDrawType", which initView
         * reads back.
         */
        fun start(context: Context,withDrawType:Int){
            context.startActivity<AuthTipActivity>("withDrawType" to withDrawType)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_auth_tip

    override fun initView(savedInstanceState: Bundle?) {
        // Falls back to 1 when the caller sent no extra.
        withDrawType = intent.getIntExtra("withDrawType", 1)

        setTitle("提现")
        tvAuth.setOnClickListener {
            Router.navigate(this, RouteBuilder("/web/web")
                .withString("url", WebUrls.realNameUrl))
            // Finishing right after navigating removes this screen, so going back from the web
            // page does not return here.
            finish()
        }
    }

    override fun initViews() {

    }
}
