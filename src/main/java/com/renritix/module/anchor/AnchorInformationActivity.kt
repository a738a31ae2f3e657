/*
 * Shows an anchor's profile screen: a collapsing header with an auto-playing photo banner, an
 * embedded information fragment, pull-to-refresh, and buttons for gifting, sharing, private
 * messages and video calls. The anchor arrives in the launching intent, either as a JSON-encoded
 * BigV or as a bare id. initWithIntent fixes uid before initViews creates
 * AnchorInformationViewModel and starts the load. The view model reports back through the
 * AnchorView callbacks showLoading, showError and showExt, which end the refresh and push the
 * latest bigVLiveData value into the banner and InformationFragment. Share data is requested once
 * in initData and cached in shareElement until the share menu item is tapped.
 */
package com.renritix.module.anchor

import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.design.widget.AppBarLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.content.res.ResourcesCompat
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView

import com.alibaba.android.arouter.facade.annotation.Route
import com.ibanner.holder.Holder
import com.ibanner.holder.HolderCreator
import com.ibanner.view.IndicatorViewAdapter
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.quararen.biz.resource.SessionStore
import com.quararen.biz.resource.service.data.DataServiceViewModel
import com.quararen.imageloader.Images
import com.quararen.imageloader.config.ScaleType
import com.quararen.router.RouteBuilder
import com.quararen.router.RouteListener
import com.quararen.router.Router
import com.quararen.toast.ToastUtils
import com.quararen.ushare.ShareContent
import com.quararen.ut.DensityUtil2
import com.quararen.ut.ImageUrlUtils
import com.quararen.ut.StatusBarUtils
import com.quararen.ut.json.JsonUtils
import com.quararen.widget.gift.GiftMessage
import com.umeng.socialize.bean.SHARE_MEDIA
import com.gallania.base.BaseBindActivity
import com.gallania.base.dialog.ShareDialogFragment
import com.gallania.base.route.ToastService
import com.gallania.base.route.TradeDialogService
import com.gallania.base.route.RoutePaths
import com.renritix.module.anchor.databinding.AnchorInformationBinding
import com.renritix.module.anchor.information.InformationFragment
import com.renritix.module.anchor.page.IntimacyRankingActivity
import com.renritix.module.anchor.video.VideoFragment

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

import vchat.core.bigv.DataShareRequest
import vchat.core.bigv.ShareElement
import vchat.core.metadata.BigV
import vchat.core.metadata.BigVExt
import vchat.core.metadata.Gift
import vchat.core.metadata.Image
import vchat.core.metadata.TradeChannel

/**
 * The route string is also the prefix of both intent extra keys read in initWithIntent.
 */
@Route(path = "/anchor/anchorInformation")
class AnchorInformationActivity : BaseBindActivity<AnchorInformationBinding>(), AnchorView {

    override fun getLayoutId(): Int = R.layout.anchor_activity_anchor_information

    /**
     * White suits the expanded header; the offset listener in onViewCreated swaps between this
     * icon and a black variant as the header collapses.
     */
    override fun getNavigationIcon(): Int {
        return R.mipmap.ic_navigation_white
    }

    override fun isToolbarEnabled(): Boolean = false

    override fun getToolbarBackgroundDrawable(): Drawable = ColorDrawable(Color.TRANSPARENT)

    /**
     * Takes a snapshot of bigVLiveData.value on first access, so viewModel must already be
     * assigned by initViews, or the lateinit read throws.
     */
    private val tabAdapter by lazy {
        InformationTabAdapter(supportFragmentManager, viewModel.bigVLiveData.value)
    }

    /**
     * Built on first use through the router service with the current uid, so it must not be
     * touched before initWithIntent has set uid. A picked gift goes only to showGift; the message
     * and count arguments are ignored.
     */
    private val giftPickDialog by lazy {
        val service = Router.getService("/gift/dialog/pick") as TradeDialogService
        service.newDialog(this, uid, TradeChannel.TRADE_CHANNEL_GIFT_HOMEPAGE, false)
        service.setGiftClickListener(object : TradeDialogService.GiftClickListener {
            override fun onGiftClick(view: View, gift: Gift, msg: IMMessage, count: Int) {
                showGift(gift)
            }
        })
        service
    }

    private val dataServiceViewModel by lazy {
        getViewModel(DataServiceViewModel::class.java)
    }

    /**
     * Stays null until the first share-data response arrives; shareBigV returns without doing
     * anything while it is null.
     */
    private var shareElement: ShareElement? = null
    private var bigV: BigV? = null
    /**
     * 0 means no anchor: initWithIntent treats it as failure and the gift dialog and reservation
     * toast receive it as is.
     */
    private var uid = 0

    /**
     * A parseable BigV extra wins and supplies uid from its user. Otherwise the numeric id extra
     * is read, defaulting to 0. With neither extra present, uid stays 0 and the method returns
     * false.
     */
    override fun initWithIntent(extras: Bundle?): Boolean {
        JsonUtils.fromJson(intent.getStringExtra("/anchor/anchorInformation_bigV"), BigV::class.java)?.let {
            bigV = it
            uid = it.user.uid
        } ?: run {
            uid = intent.getIntExtra("/anchor/anchorInformation_bigV_ID", 0)
        }
        return uid != 0
    }

    /**
     * Assigns viewModel before initData binds it, and passes the intent BigV (possibly null) plus
     * this activity as the AnchorView callback target.
     */
    override fun initViews() {
        viewModel = getViewModel(AnchorInformationViewModel::class.java)
        viewModel.loadBigV(uid)
        viewModel.observeBigV(this, bigV, this)
    }

    private lateinit var viewModel: AnchorInformationViewModel

    override fun onViewCreated(view: View?) {
        super.onViewCreated(view)
        initToolbar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        // Fades the title in as the header collapses, using per = |offset| / totalScrollRange; for
        // example, offset -150 with range 300 gives alpha 0.5. Only at full collapse does the
        // status bar switch to dark mode with the black icon; any smaller offset restores light
        // mode and the white icon.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            val range = appBarLayout.totalScrollRange
            val per = Math.abs(verticalOffset).toFloat() / range
            binding.titleView.alpha = per
            if (Math.abs(verticalOffset) >= range) {
                StatusBarUtils.setDarkMode(this, true)
                binding.toolbar.navigationIcon = ResourcesCompat.getDrawable(resources, R.mipmap.ic_navigation_black, null)
            } else {
                StatusBarUtils.setDarkMode(this, false)
                binding.toolbar.navigationIcon = ResourcesCompat.getDrawable(resources, R.mipmap.ic_navigation_white, null)
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
        binding.viewModel = viewModel
        binding.banner.setHolderCreator(PhotoBannerAdapter())
        binding.banner.setIndicatorAdapter(IndicatorAdapter())
        binding.banner.startAutoPlay(3000)
        binding.banner.indicatorViewLayoutParams.bottomMargin = DensityUtil2.dp2px(7f)
        // Runs before informationFragment is looked up, so on this first call only the banner can
        // be filled; the fragment receives the intent BigV just below.
        refreshBigVInfo()
        informationFragment = supportFragmentManager.findFragmentById(R.id.fragment_information) as InformationFragment
        informationFragment?.let { fragment ->
            bigV?.let { fragment.updateBigV(it) }
        }
        // Reloads both the view model and the fragment; the spinner is closed later by showLoading
        // or showError.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.refresh()
            informationFragment?.onRefresh(it)
        }
        viewModel.refresh()
        // Caches the spread element of each response; a null response clears the cache, which
        // disables sharing again.
        dataServiceViewModel.dataShareLiveData2.observe(this, Observer { response ->
            shareElement = response?.spread
        })
        val request = DataShareRequest.Builder().build()
        dataServiceViewModel.shareData(request)

        // Only the share item has an action, but returning true marks every menu click as
        // consumed.
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.anchor_information_share -> {
                    shareBigV()
                }
            }

            true
        }
    }

    private var informationFragment: InformationFragment? = null

    override fun onDestroy() {
        giftPickDialog.dismiss()
        super.onDestroy()
    }

    /**
     * Does nothing until initData has found the information fragment.
     */
    override fun showExt(ext: BigVExt) {
        informationFragment?.postBigVExt(ext)
    }

    /**
     * Uses the view model's loaded BigV rather than the intent copy, and does nothing while no
     * value has loaded yet.
     */
    private fun refreshBigVInfo() {
        viewModel.bigVLiveData.value?.let {
            binding.banner.setData(it.photos)
            informationFragment?.updateBigV(it)
        }
    }

    /**
     * Holds the intent-supplied BigV or whatever setBigV stored. It is never synced from
     * bigVLiveData, so jumpToIntimateRank and privateMessage read this copy.
     */
    fun getBigV() = bigV

    fun setBigV(bigV: BigV?) {
        this.bigV = bigV
    }

    /**
     * Every gift is queued on simpleGiftView with the session user as sender; only ids 7 through
     * 10 also call playPreset on giftView.
     */
    fun showGift(gift: Gift) {
        val message = GiftMessage(gift, SessionStore.getUser())
        binding.simpleGiftView.addGift(message)
        if (gift.id == 7 || gift.id == 8 || gift.id == 9 || gift.id == 10) {
            binding.giftView.playPreset(gift.id, gift.name, "")
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.anchor_menu_information, menu)
        return true
    }

    /**
     * The factory runs once per platform chosen in the dialog. QQ and QZONE share the qq template,
     * while each other listed platform has its own. Any unlisted platform yields null content.
     */
    private fun shareBigV() {
        val shareElement = this.shareElement ?: return
        val template = shareElement.template
        // Replace the {uid} placeholder in the share link with the anchor's id
        val url = shareElement.url.let {
            if (it.contains("{uid}")) {
                it.replace("{uid}", uid.toString())
            } else {
                it
            }
        }
        val shareDialogFragment = ShareDialogFragment()
        // The media starts as the bundled share icon and is replaced by the formatted portrait URL
        // once the loaded BigV has one.
        shareDialogFragment.shareObjectFactory = {
            var content: ShareContent? = null
            when (it) {
                SHARE_MEDIA.WEIXIN_CIRCLE -> content = ShareContent(url, template!!.moments.title,
                        template.moments.description)
                SHARE_MEDIA.WEIXIN -> content = ShareContent(url, template!!.wechat.title,
                        template.wechat.description)
                SHARE_MEDIA.QQ -> content = ShareContent(url, template!!.qq.title,
                        template.qq.description)
                SHARE_MEDIA.QZONE -> content = ShareContent(url, template!!.qq.title,
                        template.qq.description)
                SHARE_MEDIA.SINA -> content = ShareContent(url, template!!.weibo.title,
                        template.weibo.description)
                else -> {
                }
            }
            content?.setMedia(R.drawable.ic_share)
            viewModel.bigVLiveData.value?.user?.portrait?.url?.let { portraitUrl ->
                content?.setMedia(ImageUrlUtils.formatUrl(portraitUrl))
            }
            content
        }
        shareDialogFragment.show(supportFragmentManager, "")
    }

    /**
     * Despite its name, this ends the refresh as successful and redraws the banner and fragment
     * from the newest BigV.
     */
    override fun showLoading() {
        binding.refreshLayout.finishRefresh()
        refreshBigVInfo()
    }

    /**
     * Marks the refresh as failed; a toast appears only when a message is given.
     */
    override fun showError(msg: String?) {
        binding.refreshLayout.finishRefresh(false)
        if (msg != null) {
            ToastUtils.show(this, msg)
        }
    }

    /**
     * Falls back to uid 0 and an empty nickname when the activity was opened with only an id.
     */
    fun jumpToIntimateRank(view: View) {
        val uid = this.bigV?.user?.uid ?: 0
        val nickname = this.bigV?.user?.nickname ?: ""
        IntimacyRankingActivity.start(this, uid, nickname)
    }

    /**
     * Does nothing before the BigV has loaded. The tapped view is disabled so repeated taps can't
     * launch twice, and either route callback enables it again. The same VIDEO_CHAT_FLAG is the
     * request code that onActivityResult checks.
     */
    fun outgoingCall(view: View) {
        viewModel.bigVLiveData.value?.let {
            view.isEnabled = false
            Router.navigate(this,
                    RouteBuilder("/videoChat/video")
                            .withTag(RoutePaths.VideoChat.VIDEO_CHAT_FLAG)
                            .withInt("videoChat:uid", it.user.uid)
                            .withString("videoChat:portrait", it.user.portrait.url)
                            .setCallback(object : RouteListener {
                                override fun onArrival() {
                                    view.isEnabled = true
                                }

                                override fun onError(type: RouteListener.ErrorType?, msg: String?) {
                                    view.isEnabled = true
                                }
                            }))
        }
    }

    /**
     * Sets the dialog's error type from the current balance on every show, so a changed balance is
     * picked up.
     */
    fun showGiftView(view: View) {
        giftPickDialog.setErrorType(SessionStore.getBalance())
        giftPickDialog.show()
    }

    /**
     * Builds the account from the intent BigV, not the loaded one.
     */
    fun privateMessage(view: View) {
        Router.navigate(this, RouteBuilder("/im/detail").withString("account", bigV?.user?.uid.toString()))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the video-chat route opens the reservation dialog, with an
        // empty portrait URL if nothing has loaded.
        if (requestCode == RoutePaths.VideoChat.VIDEO_CHAT_FLAG && resultCode == Activity.RESULT_OK) {
            val service = Router.getService("/videoChat/dialog/reserve") as ToastService
            service.show(this, uid, viewModel.bigVLiveData.value?.user?.portrait?.url ?: "")
        }
    }


    /**
     * Clears the gift listener so the dialog no longer calls showGift on this activity.
     */
    override fun onRelease() {
        super.onRelease()
        giftPickDialog.setGiftClickListener(null)
    }


    /**
     * Creates one PhotoHolder per banner page.
     */
    class PhotoBannerAdapter : HolderCreator {
        override fun createHolder(): PhotoHolder {
            return PhotoHolder()
        }

        class PhotoHolder : Holder<Image> {

            /**
             * Assigned in createView, so updateUI must only run after createView for the same
             * holder.
             */
            lateinit var imageView: ImageView

            override fun createView(context: Context?): View {
                val view = FrameLayout(context!!)
                val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                view.layoutParams = layoutParams
                imageView = ImageView(context)
                imageView.layoutParams = layoutParams
                view.addView(imageView, layoutParams)
                return view
            }

            /**
             * Scales each photo to fit centered, and skips loading when the context is null.
             */
            override fun updateUI(context: Context?, index: Int, image: Image?) {
                if (context != null) {
                    Images.with(imageView).load(ImageUrlUtils.formatUrl(image?.url)).setScaleType(ScaleType.FIT_CENTER).into(imageView)
                }
            }
        }
    }

    class PageTabAdapter(private val viewPager: ViewPager) : CommonNavigatorAdapter() {

        override fun getCount(): Int {
            return 1
        }

        override fun getTitleView(context: Context?, index: Int): IPagerTitleView {
            val simplePagerTitleView = SimplePagerTitleView(context)
            simplePagerTitleView.text = if (index == 0) "" else ""
            simplePagerTitleView.setNormalColor(Color.parseColor(""))
            simplePagerTitleView.setSelectedColor(Color.parseColor(""))
            simplePagerTitleView.textSize = 14.4f
            simplePagerTitleView.setOnClickListener({
                viewPager.currentItem = index
            })
            return simplePagerTitleView
        }

        /**
         * Draws a fixed 24 by 2 dp line with 1 dp rounded ends, accelerating on start and
         * decelerating on end.
         */
        override fun getIndicator(context: Context?): IPagerIndicator {
            val pagerIndicator = LinePagerIndicator(context)
            pagerIndicator.mode = LinePagerIndicator.MODE_EXACTLY
            pagerIndicator.lineHeight = DensityUtil2.dp2px(2f).toFloat()
            pagerIndicator.lineWidth = DensityUtil2.dp2px(24f).toFloat()
            pagerIndicator.roundRadius = DensityUtil2.dp2px(1f).toFloat()
            pagerIndicator.startInterpolator = AccelerateInterpolator()
            pagerIndicator.endInterpolator = DecelerateInterpolator(2.0f)
            pagerIndicator.setColors(Color.parseColor(""))
            return pagerIndicator
        }
    }

    /**
     * Builds both fragments eagerly, but because getCount returns 1, getItem is only asked for
     * position 0, the InformationFragment.
     */
    class InformationTabAdapter(fm: FragmentManager, val bigV: BigV?)
        : FragmentStatePagerAdapter(fm) {

        val fragments: MutableList<Fragment> = mutableListOf(InformationFragment.create(bigV), VideoFragment.create())

        override fun getCount(): Int = 1

        override fun getItem(position: Int): Fragment {
            return fragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return if (position == 0) "" else ""
        }
    }


    class IndicatorAdapter : IndicatorViewAdapter {

        override fun getIndicatorView(index: Int, parent: ViewGroup?): View {
            return LayoutInflater.from(parent?.context).inflate(R.layout.anchor_item_indicator_photo, parent, false)
        }

        /**
         * The selected dot widens to 8 dp and the previous one shrinks back to 4 dp. Null views
         * are skipped individually, so the first change, with no previous dot, only widens the
         * current one.
         */
        override fun onIndicatorChanged(index: Int, last: View?, current: View?) {
            last?.isSelected = false
            current?.isSelected = true

            val lastLayoutParams = last?.layoutParams
            val currentLayoutParams = current?.layoutParams

            lastLayoutParams?.width = DensityUtil2.dp2px(4f)
            currentLayoutParams?.width = DensityUtil2.dp2px(8f)
            // Assigning layoutParams back to the view is what makes it lay out again; changing the
            // width field alone would not.
            last?.layoutParams = lastLayoutParams
            current?.layoutParams = currentLayoutParams
        }
    }
}
