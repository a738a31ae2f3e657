/*
 * Shows the user's bonus (spread) balance and lets them share a personal invite link, view details
 * or start a withdrawal. initViews fetches the view models, subscribes to balance and share-config
 * updates, and requests the share config. initView then wires the buttons and requests the
 * balance. The share button reads shareElement, which the share-config observer fills in, so it
 * does nothing until that response has arrived.
 */
package com.renritix.videochat.main.me.page.bonus

import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.quararen.biz.resource.SessionStore
import com.quararen.biz.resource.service.auth.AuthServiceViewModel
import com.quararen.biz.resource.service.coin.CoinServiceViewModel
import com.quararen.biz.resource.service.data.DataServiceViewModel
import com.quararen.biz.resource.service.verify.VerifyServiceViewModel
import com.quararen.router.Router
import com.quararen.router.RouteBuilder
import com.quararen.ushare.ShareContent
import com.quararen.ushare.UShare
import com.quararen.viewmodel.callback.ToastObserver
import com.umeng.socialize.bean.SHARE_MEDIA
import com.gallania.base.BaseActivity
import com.gallania.base.config.WebUrls
import com.gallania.base.dialog.ShareDialogFragment
import com.renritix.videochat.R
import com.renritix.videochat.main.me.page.BindPhoneActivity
import com.renritix.videochat.main.util.formatPrice
import kotlinx.android.synthetic.main.activity_bonus_plan.*
import org.jetbrains.anko.startActivity
import vchat.core.bigv.DataShareRequest
import vchat.core.bigv.DataShareResponse
import vchat.core.bigv.ShareElement
import vchat.core.rich.SpreadGetBalanceRequest

/**
 * Needs initViews to run before initView, because initView uses the lateinit coinServiceViewModel
 * that only initViews assigns.
 */
class BonusPlanActivity : BaseActivity() {

  private lateinit var coinServiceViewModel: CoinServiceViewModel
  private var authViewModel: AuthServiceViewModel? = null
  private lateinit var dataServiceViewModel: DataServiceViewModel
  private var verifyViewModel: VerifyServiceViewModel? = null
  private var shareElement: ShareElement? = null
  private var balance: Int = 0

  override fun initViews() {

    coinServiceViewModel = getViewModel(CoinServiceViewModel::class.java)
    coinServiceViewModel.getBalanceLiveData2.observe(this,
      ToastObserver(this, {
        if (it != null) {
          balance = it.balance
          tvCoinAcount.text = it.balance.formatPrice()
        }
      }, {}))
    dataServiceViewModel = getViewModel(DataServiceViewModel::class.java)
    // A null response or missing spread leaves shareElement null, which keeps the share button
    // inert.
    dataServiceViewModel.dataShareLiveData2.observe(this, Observer<DataShareResponse> { response -> shareElement = response?.spread })
    // Sends an empty request built with no fields set; the reply arrives through the observer
    // above.
    dataServiceViewModel.shareData(DataShareRequest.Builder().build())
  }

  override fun getLayoutId(): Int {
    return R.layout.activity_bonus_plan
  }

  override fun initView(savedInstanceState: Bundle?) {

    setTitle("分成计划")
    btOk.setOnClickListener {
      // Clicks are ignored until the share config has loaded.
      val shareElement = this.shareElement ?: return@setOnClickListener

      val shareTemplate = shareElement.template
      // the share link carries the current user's id
      val url = shareElement.url.replace("{uid}", "" + SessionStore.getUid())

      // The dialog calls this factory once a platform is picked. Each supported platform takes its
      // title and description from its own template section, with the same link. Any other
      // platform gets null content.
      ShareDialogFragment().apply {

        shareObjectFactory = { platform ->

          val content = when (platform) {
            // The `!!` on the first template access smart-casts shareTemplate, so the second
            // access on the same line needs no check.
            SHARE_MEDIA.WEIXIN_CIRCLE -> ShareContent(url, shareTemplate!!.moments.title, shareTemplate.moments.description)
            SHARE_MEDIA.WEIXIN -> ShareContent(url, shareTemplate!!.wechat.title, shareTemplate.wechat.description)
            SHARE_MEDIA.QQ -> ShareContent(url, shareTemplate!!.qq.title, shareTemplate.qq.description)
            SHARE_MEDIA.QZONE -> ShareContent(url, shareTemplate!!.qzone.title, shareTemplate.qzone.description)
            SHARE_MEDIA.SINA -> ShareContent(url, shareTemplate!!.weibo.title, shareTemplate.weibo.description)
            else -> null
          }
          content?.setMedia(R.drawable.ic_share_thumb)
          content
        }

      }.show(supportFragmentManager, "")
    }

    tvSpreadDetails.setOnClickListener {
      Router.navigate(this, RouteBuilder("/web/web")
          .withString("url", WebUrls.spreadDetailsUrl))
    }

    tvWithDraw.setOnClickListener {
      // Withdrawing needs a bound phone. TextUtils.isEmpty treats null and "" alike, so either
      // sends the user to bind a phone with action code 2.
      if (TextUtils.isEmpty(SessionStore.getPhone())) {
        BindPhoneActivity.startWithAction(this, 2)
      } else {
        Router.navigate(this, RouteBuilder("/web/web")
            .withString("url", WebUrls.putForwardUrl))
      }
    }
    // Uses coinServiceViewModel from initViews. The result reaches the observer registered there,
    // which updates balance and the label.
    coinServiceViewModel.requestGetBalance(SpreadGetBalanceRequest.Builder()
        .setUid(SessionStore.getUid())
        .build())
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Passes activity results on to UShare so that shares started from this screen can finish
    // their callbacks.
    UShare.onActivityResult(requestCode, resultCode, data)
  }

  companion object Launcher {

    fun start(context: Context) {

      context.startActivity<BonusPlanActivity>()
    }
  }
}
