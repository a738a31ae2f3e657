/*
 * Runs the "me" screen: it shows the signed-in user's profile, coin balance and a grid of menu
 * entries, and sends taps on them to other pages. onCreateData creates the view models and
 * registers live-data observers that write results into the session store and the views. fetchData
 * sends the coin and user-info requests, and onResume first repaints from the store and then
 * refetches. When the info load succeeds and the user is big-V, a big-V info request follows, and
 * its result shows the star rating and fan count. The do-not-disturb entry flips the adapter state
 * before sending a status request, which either confirms the change or reverts it.
 */
package com.renritix.videochat.main.me

import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.quararen.biz.resource.ResourceKeys2
import com.quararen.biz.resource.SessionStore as UserInfoManager
import com.quararen.biz.resource.service.bigv.BigVServieViewModel
import com.quararen.biz.resource.service.coin.CoinServiceViewModel
import com.quararen.biz.resource.service.info.UserInfoServiceViewModel
import com.quararen.biz.resource.service.status.BaseStatusServiceViewModel
import com.quararen.router.RouteBuilder
import com.quararen.router.Router
import com.quararen.ut.CacheStore
import com.quararen.ut.ImageUrlUtils
import com.quararen.viewmodel.callback.SuccessObserver
import com.quararen.viewmodel.callback.ToastObserver
import com.gallania.base.ScrollerRefreshFragment
import com.gallania.base.config.WebUrls
import com.renritix.videochat.R
import com.renritix.videochat.main.me.page.BindPhoneActivity
import com.renritix.videochat.main.me.page.MyFansActivity
import com.renritix.videochat.main.me.page.MyFollowActivity
import com.renritix.videochat.main.me.page.SettingActivity
import com.renritix.videochat.main.me.page.adapter.BlackListActivity
import com.renritix.videochat.main.me.page.bonus.BonusPlanActivity
import com.renritix.videochat.main.me.page.wallet.MyWalletActivity

import kotlinx.android.synthetic.main.fragment_me.*

import vchat.core.bigv.BigVInfoRequest
import vchat.core.metadata.UserStatus
import vchat.core.rich.CoinGetRequest
import vchat.core.user.InfoGetRequest
import vchat.core.user.StatusSetRequest

class MeFragment : ScrollerRefreshFragment(),View.OnClickListener {
    override fun getContentLayoutId(): Int {
       return R.layout.fragment_me

    }

    /**
     * Runs only for big-V users and passes the user's own id as both the big-V id and the uid. The
     * result arrives in the big-V observer registered in onCreateData.
     */
    private fun refreshBigVInfoFromOwner() {
        if (UserInfoManager.getUserInfo().isBigv) {
            val request = BigVInfoRequest.Builder().setBigvId(UserInfoManager.getUserId()).setUid(UserInfoManager.getUserId()).build()
            bigVViewModel.requestBigVInfo(request)
        }
    }

    /**
     * Each of these is assigned in onCreateData or initView and must be set before fetchData,
     * onResume or updateUserInfo touch it, or they throw.
     */
    private lateinit var userInfoServiceViewModel: UserInfoServiceViewModel
    private lateinit var statusServiceViewModel: BaseStatusServiceViewModel
    private lateinit var coinServiceViewModel: CoinServiceViewModel
    private lateinit var menuAdapter: MeMenuAdapter
    private lateinit var bigVViewModel: BigVServieViewModel

    override fun onCreateData(bundle: Bundle?) {
        userInfoServiceViewModel = getViewModel(UserInfoServiceViewModel::class.java)
        // A non-null user is saved to the session before the views are repainted, because
        // updateUserInfo reads only from the session. The refresh indicator is stopped on success
        // and on error alike.
        userInfoServiceViewModel.infoLiveData.observe(this, ToastObserver (context,{
            it?.let {
                it.user?.let {
                    UserInfoManager.setUser(it)
                    updateUserInfo()
                    refreshBigVInfoFromOwner()
                }
            }
            stopRefresh()
        },{
            stopRefresh()
        }))
        coinServiceViewModel = getViewModel(CoinServiceViewModel::class.java)
        // Saves the coin info to the session as well as showing its balance.
        coinServiceViewModel.coinLiveData.observe(this, SuccessObserver({
            it?.let {
                UserInfoManager.setCoinInfo(it)
                 tv_asset.setText(it.balance.toString())

            }
        }))

        statusServiceViewModel = getViewModel(BaseStatusServiceViewModel::class.java)
        // On success, caches the adapter's current disturb flag under "disturb_msg" and refetches
        // user info. On error, shows the message or a fixed fallback text and toggles the adapter
        // back, which undoes the switch already made in the menu click.
        statusServiceViewModel.statusSetLiveData.observe(this, SuccessObserver(success = {
            CacheStore.of(ResourceKeys2.CacheKeys.configKey).put("disturb_msg", menuAdapter.isDisturbOn())
            userInfoServiceViewModel.fetchInfo(InfoGetRequest.Builder().setUid(UserInfoManager.getUserId()).build())
        }, error = {
            context?.apply {
                Toast.makeText(this, it ?: "设置失败", Toast.LENGTH_SHORT).show()
            }
            menuAdapter.toggleDisturb()
        }))

        bigVViewModel = getViewModel(BigVServieViewModel::class.java)
        bigVViewModel.getBigVInfoLiveData().observe(this, SuccessObserver({
            it?.let {
                it.bigVInfo?.let {
                    // The star count is set for every user. For big-V users the rating takes the
                    // place of the level text, and the fan count fills tv_follow_number, which
                    // updateUserInfo leaves alone for them.
                    rating_level.setNumStars(it.star);
                    if (UserInfoManager.getUserInfo().isBigv) {
                        tv_level.setVisibility(View.INVISIBLE);
                        rating_level.setVisibility(View.VISIBLE);
                    } else {
                        tv_level.setVisibility(View.VISIBLE);
                        rating_level.setVisibility(View.GONE);
                    }
                    tv_follow_number.setText(it.fans.toString());

                }
            }
        }, {
            // errors are ignored here
        }))

    }

    /**
     * Only starts the two requests; the views change when the observers registered in onCreateData
     * get results.
     */
    override fun fetchData() {
        coinServiceViewModel.requestGet(CoinGetRequest.Builder().setUid(UserInfoManager.getUserId()).build())
        userInfoServiceViewModel.fetchInfo(InfoGetRequest.Builder().setUid(UserInfoManager.getUserId()).build())
    }

    override fun initView(bundle: Bundle?) {
        menuAdapter = MeMenuAdapter(UserInfoManager.getUserInfo())
        recyTabs.adapter = menuAdapter
        // Lays the menu out as a grid of four columns.
        recyTabs.layoutManager = GridLayoutManager(context, 4)
        iv_edit.setOnClickListener(this)
        iv_user_avatar.setOnClickListener(this)
        followView.setOnClickListener(this)
        assetView.setOnClickListener(this)
        // Actions are chosen by matching the item title against fixed strings, so a title that
        // matches no branch does nothing on click.
        menuAdapter.onMenuItemClickListener = { helper, item ->
            when (item.title) {
                "亲密度榜单"->{
                    UserInfoManager.getUserInfo()?.apply {
                        var routeBuilder =  RouteBuilder("/anchor/IntimacyRanking")
                        routeBuilder.withString("bigVname",nickname).withInt("bigVid",uid)
                        Router.navigate(context!!,routeBuilder)
                    }
                }
                "勿扰" -> {
                    // isOpen is the new state, the inverse of the current one. Example: the flag
                    // is false, so isOpen is true, the "on" toast shows, the adapter is set to
                    // true and USER_STATUS_NOTDISTURB is sent. The status observer reverts the
                    // flag if the request fails.
                    val isOpen = !menuAdapter.isDisturbOn()
                    if (isOpen) {
                        context?.apply {
                            Toast.makeText(this, "勿扰模式开", Toast.LENGTH_SHORT).show()
                        }

                    } else {
                        context?.apply {
                            Toast.makeText(this, "勿扰模式关", Toast.LENGTH_SHORT).show()
                        }

                    }
                    menuAdapter.setDisturbOn(isOpen)
                    var subStatus = if (isOpen) {
                        UserStatus.USER_STATUS_NOTDISTURB
                    } else {
                        UserStatus.USER_STATUS_ONLINE
                    }
                    val request = StatusSetRequest.Builder().setStatus(subStatus).setUid(UserInfoManager.getUserId()).build()
                    statusServiceViewModel.setStatus(request)
                }
                "设置" -> {
                    SettingActivity.start(context!!)
                }
                "我的钱包" -> {
                    MyWalletActivity.start(context!!);
                }
                "黑名单"->{
                    BlackListActivity.openBlackList(context!!);
                }
                "在线客服" -> {
                    // Web pages open through the "/web/web" route, with the target URL passed as
                    // the "url" string extra.
                    Router.navigate(context, RouteBuilder("/web/web").withString("url", WebUrls.chatServiceUrl))
                }
                "成为主播" -> {
                    // A user with no stored phone number is sent to bind one first; only a user
                    // with a phone gets the audit web page.
                    if (TextUtils.isEmpty(UserInfoManager.getPhone())) {
                        BindPhoneActivity.startWithAction(context!!,0)
                    } else {
                        Router.navigate(context, RouteBuilder("/web/web").withString("url", WebUrls.auditUrl))
                    }
                }
                "我的视频"->{
                }
                "分成计划"->{
                    BonusPlanActivity.start(context!!)
                }
                "帮助"->{
                    Router.navigate(context, RouteBuilder("/web/web").withString("url", WebUrls.HelpUrl))
                }
                "美颜设置"->{
                    var routeBuilder =  RouteBuilder("/beauty/setting")
                    Router.navigate(requireActivity(),routeBuilder)
                }
            }

        }
    }

    /**
     * Shows stored session data at once, then refetches so the observers can replace it with fresh
     * values.
     */
    override fun onResume() {
        super.onResume()
        updateUserInfo()
        fetchData()
    }

    /**
     * Everything here comes from the session store, so the screen shows whatever setUser or the
     * login state last saved. For big-V users only the label changes here; their number and level
     * display come from the big-V observer.
     */
    private fun updateUserInfo() {
        val user = UserInfoManager.getUserInfo()
        menuAdapter.updateUser(user)

        Glide.with(context!!).load(ImageUrlUtils.formatUrl(UserInfoManager.getUserInfo().portrait.url)).apply(RequestOptions().centerCrop().placeholder(R.drawable.default_head)).into(
            iv_user_avatar
        )
        tv_user_name.setText(UserInfoManager.getUserInfo().nickname)
        if (UserInfoManager.getUserInfo().isBigv) {
            tvMyFollow.setText("粉丝")
        } else {
            tvMyFollow.setText("关注")
            tv_follow_number.setText(UserInfoManager.getUserInfo().follow.toString())
            tv_level.setText("LV."+UserInfoManager.getUserInfo().level)
        }
    }

    /**
     * The avatar and the edit icon open the same profile route. The follow area opens the fans
     * page for big-V users and the follow page for everyone else.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.assetView->{
                MyWalletActivity.start(context!!)
            }
            R.id.followView->{
                if (UserInfoManager.getUserInfo().isBigv){
                    MyFansActivity.start(context!!)
                }else{
                    MyFollowActivity.start(context!!)
                }
            }
            R.id.iv_edit->{
                Router.navigate(context, "/login/loginProfile")
            }

            R.id.iv_user_avatar->{
                Router.navigate(context, "/login/loginProfile")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
