package com.renritix.videochat.main

import android.arch.lifecycle.Observer
import android.content.DialogInterface
import android.support.v4.view.ViewPager
import android.view.Gravity
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.gallania.base.BaseBindActivity
import com.gallania.base.config.Constants
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.quararen.biz.resource.service.app.AppServiceViewModel
import com.quararen.dialog.confirm.ConfirmDialogBuilder
import com.quararen.nim.NimManager
import com.quararen.viewmodel.callback.SuccessObserver
import com.renritix.videochat.R
import com.renritix.videochat.binding.ActivityMainPageBinding
import com.renritix.videochat.main.recommend.ViewSlider
import net.lucode.hackware.magicindicator.ViewPagerHelper
import com.renritix.videochat.updata.DownloadHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import vchat.core.app.VersionGetRequest
import vchat.core.app.VersionGetResponse
import vchat.core.rich.Client

/**
 * 主页：推荐 / 消息 / 我的 三个页签。页签栏随列表滚动隐藏、显示；有未读消息时消息页签显示红点。
 */
@Route(path = "/vchat/main")
class MainActivity : BaseBindActivity<ActivityMainPageBinding>() {

    private lateinit var mainPageExtraDataViewMode: MainPageExtraDataViewMode
    private lateinit var tabAdapter: MainTabAdapter
    private lateinit var bottomBarSlider: ViewSlider

    // 每个会话的未读数，合计大于 0 时显示红点
    private val unreadCounts = HashMap<String, Int>()

    private val recentContactObserver = com.netease.nimlib.sdk.Observer<List<RecentContact>> { contacts ->
        contacts?.forEach { unreadCounts[it.contactId] = it.unreadCount }
        postUnread()
    }

    override fun getLayoutId(): Int = R.layout.activity_main_page

    override fun isToolbarEnabled(): Boolean = false

    override fun initViews() {
        // 登录云信：向服务器申请 token 后登录
        NimManager.getInstance().requestYunxinToken(this)
        mainPageExtraDataViewMode = getViewModel(MainPageExtraDataViewMode::class.java)

        val viewPager = binding.viewPager
        viewPager.offscreenPageLimit = 2
        viewPager.adapter = MainPagerAdapter(supportFragmentManager)
        tabAdapter = MainTabAdapter(viewPager)
        val navigator = CommonNavigator(this)
        navigator.isAdjustMode = true
        navigator.adapter = tabAdapter
        binding.magicIndicator.navigator = navigator
        ViewPagerHelper.bind(binding.magicIndicator, viewPager)
        bottomBarSlider = ViewSlider(binding.magicIndicator, Gravity.BOTTOM)

        // 切换页签时页签栏总是显示
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                mainPageExtraDataViewMode.setBottomBarVisible(true)
            }
        })
        mainPageExtraDataViewMode.showHideBottomBarLiveData.observe(this, Observer {
            if (it == true) {
                bottomBarSlider.show()
            } else if (it == false) {
                bottomBarSlider.hide()
            }
        })
        mainPageExtraDataViewMode.msgUnReadLiveData.observe(this, Observer {
            tabAdapter.msgView?.visibility = if (it == true) View.VISIBLE else View.GONE
        })

        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(recentContactObserver, true)
        NIMClient.getService(MsgService::class.java).queryRecentContacts()
            .setCallback(object : RequestCallbackWrapper<List<RecentContact>>() {
                override fun onResult(code: Int, result: List<RecentContact>?, exception: Throwable?) {
                    unreadCounts.clear()
                    recentContactObserver.onEvent(result)
                }
            })

        // 检查新版本：服务器的版本号大于本机的才提示更新
        val appServiceViewModel = getViewModel(AppServiceViewModel::class.java)
        appServiceViewModel.versionGetLiveData.observe(this, SuccessObserver { showUpdate(it) })
        appServiceViewModel.requestVersion(VersionGetRequest.Builder()
                .setClient(Client.CLIENT_ANDROID.code)
                .setVersionCode(appVersionCode().toString())
                .setCid(Constants.channel)
                .build())
    }

    @Suppress("DEPRECATION")
    private fun appVersionCode(): Int = packageManager.getPackageInfo(packageName, 0).versionCode

    private fun showUpdate(version: VersionGetResponse?) {
        if (version == null || (version.versionCode?.toIntOrNull() ?: 0) <= appVersionCode()) {
            return
        }
        val force = version.force != 0
        ConfirmDialogBuilder(this)
                .message(listOf(version.tips, version.content).filter { !it.isNullOrEmpty() }.joinToString("\n"))
                .negativeButton(if (force) null else "取消", null)
                .positiveButton("立即更新", DialogInterface.OnClickListener { _, _ ->
                    // 下载完成后由 DownloadReceiver 安装
                    DownloadHelper(this).enqueue2(version.downloadUrl, "videochat_${version.version}.apk", version.content)
                })
                .show()
                .setCancelable(!force)
    }

    private fun postUnread() {
        mainPageExtraDataViewMode.msgUnReadLiveData.value = unreadCounts.values.sum() > 0
    }

    override fun onDestroy() {
        NIMClient.getService(MsgServiceObserve::class.java).observeRecentContact(recentContactObserver, false)
        super.onDestroy()
    }
}
