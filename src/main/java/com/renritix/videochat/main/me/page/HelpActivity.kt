/*
 * Shows the help screen with three clickable rows, all handled by this activity's onClick. Only
 * the other-problem row has an action: it opens the help URL in the app's web route.
 */
package com.renritix.videochat.main.me.page

import android.content.Context
import android.os.Bundle
import android.view.View
import com.quararen.router.RouteBuilder
import com.quararen.router.Router
import com.gallania.base.BaseActivity
import com.gallania.base.config.WebUrls
import com.renritix.videochat.R
import kotlinx.android.synthetic.main.activity_help.*
import org.jetbrains.anko.startActivity

class HelpActivity : BaseActivity(), View.OnClickListener {


    override fun initViews() {
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_help
    }

    companion object {
        fun start(context: Context) {
            context.startActivity<HelpActivity>()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        setTitle("帮助")
        rlCallNoTip.setOnClickListener(this)
        rlCrashCall.setOnClickListener(this)
        rlOtherProblem.setOnClickListener(this)
    }


    /**
     * Dispatches by view id, so a null view or an unlisted id has no effect. The URL is passed as
     * the "url" string extra of /web/web.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlCallNoTip -> {

            }
            R.id.rlCrashCall -> {

            }
            R.id.rlOtherProblem -> {
                Router.navigate(this, RouteBuilder("/web/web").withString("url", WebUrls.HelpUrl))
            }
        }
    }


}
