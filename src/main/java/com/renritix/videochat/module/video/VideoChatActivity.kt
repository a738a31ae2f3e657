/*
 * Runs one video call screen on top of the NIM AVChat SDK. A caller or callee view model is picked
 * from the CallingInfo JSON in the launch intent, and that view model drives the screen back
 * through the CallViewCallback methods. Two surface renderers, a large frame and a small overlay,
 * are tied to the two accounts through AVChatManager. primaryAccount and secondaryAccount record
 * which account sits in which frame, so switchRender and the blurred avatar placeholders stay
 * consistent. Incoming gift messages and the gift picker both end in showGift, while teardown runs
 * through onCallEnd and releaseCall, with fromNewIntent deciding whether shared call state is
 * reset.
 */
package com.renritix.videochat.module.video

import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import com.braberex.router.permission.annotation.Permission
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.avchat.AVChatManager
import com.netease.nimlib.sdk.avchat.model.AVChatData
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nrtc.video.render.IVideoRender
import com.quararen.beauty.BeautyChangeListener
import com.quararen.beauty.BeautyOption
import com.quararen.beauty.utils.Accelerometer
import com.quararen.beauty.widget.BeautyPanelDialog
import com.quararen.biz.resource.SessionStore
import com.quararen.biz.resource.service.gift.BaseGiftServiceViewModel
import com.quararen.dialogs.CommonDialogFragment
import com.quararen.nim.attachment.GiftAttachment
import com.quararen.permission.PermissionCallback
import com.quararen.router.Router
import com.quararen.toast.ToastUtils
import com.quararen.ut.ImageUrlUtils
import com.quararen.ut.json.JsonUtils
import com.quararen.viewmodel.callback.SuccessObserver
import com.quararen.widget.gift.GiftMessage
import com.gallania.base.BaseBindActivity
import com.gallania.base.route.TradeDialogService
import com.renritix.videochat.module.video.avchat.AVChatProfile
import com.renritix.videochat.module.video.callbinding.ChatActivityBinding
import com.renritix.videochat.module.video.finish.CallFinishDialog
import com.renritix.videochat.module.video.finish.FinishDialogFragment
import com.renritix.videochat.module.video.notification.CallNotification
import com.renritix.videochat.module.video.viewmodel.IncomingCallViewModel
import com.renritix.videochat.module.video.viewmodel.OutgoingCallViewModel
import com.renritix.videochat.module.video.viewmodel.VideoChatViewModel
import vchat.core.chat.CallingInfo
import vchat.core.metadata.Gift
import vchat.core.metadata.TradeChannel
import java.io.Serializable

/**
 * Registered under this router path; startCall below launches it by class.
 */
@Route(path = "/videoChat/video")
@Permission(Manifest.permission.CAMERA,
    Manifest.permission.RECORD_AUDIO)
/**
 * Implements CallViewCallback so the chosen view model can push call events (connected, video
 * toggles, end, errors) into the screen; videoChatViewModel must be assigned in initViews before
 * any callback or field that reads callingInfo.
 */
class VideoChatActivity : BaseBindActivity<ChatActivityBinding>(), CallViewCallback {


    private val giftViewModel by lazy { getViewModel(BaseGiftServiceViewModel::class.java) }


    /**
     * Ongoing-call notification, created in initData for the other party; shown on connect and
     * hidden on call end and release.
     */
    private var callOverlay: CallNotification? = null
    /**
     * Set only when onNewIntent replaces this screen with a new incoming call; releaseCall then
     * leaves the shared call state and notification alone and only disables video.
     */
    private var fromNewIntent: Boolean = false
    /**
     * largeRender fills flLargeRender and smallRender sits in layoutSecondaryVideo; switchRender
     * swaps which account each one shows, not the views themselves.
     */
    private val largeRender by lazy {AVChatSurfaceViewRenderer(this)}
    private val smallRender by lazy { AVChatSurfaceViewRenderer(this) }
    val accelerometer by lazy {Accelerometer(this)}
    private var beautyPanel: BeautyPanelDialog? = null
    private var finishDialog: CommonDialogFragment? = null
    /**
     * Accounts currently shown in the large and small frames; empty until bindLocalAccount and
     * bindRemoteAccount run, and swapped by switchRender.
     */
    private var primaryAccount = ""
    private var secondaryAccount = ""

    /**
     * Last video state reported for each frame, kept so switchRender can re-apply the placeholders
     * after the swap.
     */
    private var primaryVideoEnabled: Boolean = true
    private var secondaryVideoEnabled: Boolean = true
    lateinit var videoChatViewModel: VideoChatViewModel

    /**
     * Built on first use through the router service, aimed at the bigv's uid on the gift-call
     * trade channel; a click on a gift shows that gift locally via showGift. It reads
     * videoChatViewModel, so it must not be touched before initViews.
     */
    private val giftPickDialog: TradeDialogService by lazy {
        val dialogService= Router.getService("/gift/dialog/pick") as TradeDialogService
        dialogService.newDialog(this,
            videoChatViewModel.callingInfo.bigv.user.uid,TradeChannel.TRADE_CHANNEL_GIFT_CALL,false)
        dialogService.setGiftClickListener(object :TradeDialogService.GiftClickListener{
            override fun onGiftClick(view: View, gift: Gift, msg: IMMessage, type: Int) {
                showGift(gift)
            }
        })
        dialogService
    }


    /**
     * Blurred, center-cropped options shared by loadAvatarInto for the per-frame placeholders.
     */
    private val glideOptions = RequestOptions().centerCrop().transform(jp.wasabeef.glide.transformations.BlurTransformation())

    /**
     * Looks only at the first message of each batch: a gift attachment from the session whose id
     * is the call user's uid is shown, and a gift attachment with no gift is skipped by returning
     * from the lambda.
     */
    private val messageObserver = Observer<List<IMMessage>> {
        if (it[0].attachment is GiftAttachment && it[0].sessionId == videoChatViewModel.callingInfo.user.uid.toString()) {
            showGift((it[0].attachment as GiftAttachment).gift ?: return@Observer)
        }
    }

    override fun getLayoutId(): Int = R.layout.video_activity_chat

    override fun isToolbarEnabled(): Boolean = false

    override fun initWithIntent(bundle: Bundle?): Boolean = true

    override fun initViews() {
        // The same JSON extra is written by startCall and parsed again in onNewIntent.
        val callingInfo = JsonUtils.fromJson(intent.getStringExtra("videoChat:callinfo"), CallingInfo::class.java)
        // The caller gets OutgoingCallViewModel; a callee gets IncomingCallViewModel plus the
        // AVChatData passed under KEY_CALL_CONFIG, which the non-null cast requires to be present.
        videoChatViewModel = if (callingInfo.isCaller) {
            getViewModel(OutgoingCallViewModel::class.java)
        } else {
            getViewModel(IncomingCallViewModel::class.java).apply {
                chatData = intent.getSerializableExtra(KEY_CALL_CONFIG) as AVChatData
            }
        }
        // Stored on the view model, which is where the rest of the activity reads callingInfo
        // from.
        videoChatViewModel.callingInfo = callingInfo
        videoChatViewModel.observeCallState(this, this)
        videoChatViewModel.sendGiftLiveData2.observe(this, SuccessObserver({},{}))
    }

    override fun initData(bundle: Bundle?) {
        // Cleared for this instance so a normal teardown resets the shared call state.
        fromNewIntent = false
        AVChatProfile.getInstance().reset()
        binding.setViewModel(videoChatViewModel)
        hideStatusBar()
        // Callers start dialing at once; callees must first grant camera and microphone before the
        // ringing UI appears.
        if (videoChatViewModel.callingInfo.isCaller) {
            outgoingCall()
        } else {
            requestCallPermissions()
        }
        callOverlay = CallNotification(this)
        // When callingInfo.isBigv is set the notification names callingInfo.user, otherwise the
        // bigv's own user; loadAvatar follows the same rule for its image.
        val fromUser = if (videoChatViewModel.callingInfo.isBigv) {
            videoChatViewModel.callingInfo.user
        } else {
            videoChatViewModel.callingInfo.bigv.user
        }
        callOverlay?.setup(fromUser.uid.toString(),fromUser.nickname)
        loadAvatar()
    }

    /**
     * Reached when startCall targets this activity while it is already on top, since the intent
     * uses FLAG_ACTIVITY_SINGLE_TOP. An incoming call ends this screen and restarts through
     * AVChatProfile with CALL_STATE_IDLE; a caller intent changes nothing.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val callingInfo = JsonUtils.fromJson(intent?.getStringExtra("videoChat:callinfo"), CallingInfo::class.java)
        if (!callingInfo.isCaller) {
            val callConfig = intent?.getSerializableExtra(KEY_CALL_CONFIG) as AVChatData
            // Must be set before finish so the releaseCall run from onDestroy skips resetting the
            // shared call state and notification.
            fromNewIntent = true
            finish()
            AVChatProfile.getInstance().startCall(callConfig, callingInfo, CALL_STATE_IDLE)
        }
    }

    /**
     * Tears down in order: gift picker, gift observer, then releaseCall, all before the base class
     * is destroyed.
     */
    override fun onDestroy() {
        giftPickDialog.dismiss()
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(messageObserver, false)
        releaseCall()
        super.onDestroy()
    }

     fun turnToRecharge(view: View?) {
        Router.navigate(this,"/rich/recharge")
    }

    private fun loadAvatar() {

        // Blurred photo of the other party shown full screen in ivLoading while ringing;
        // showCallConnected hides it. Unlike glideOptions, no center crop is applied.
        val avatarUrl = if (videoChatViewModel.callingInfo.isBigv) {
            videoChatViewModel.callingInfo.user.portrait.url
        } else {
            videoChatViewModel.callingInfo.bigv.cover.url
        }
        val options = RequestOptions()
                .transform(jp.wasabeef.glide.transformations.BlurTransformation())

        Glide.with(binding.ivLoading)
                .load(ImageUrlUtils.formatUrl(avatarUrl))
                .apply(options).into(binding.ivLoading)
        binding.ivLoading.visibility = VISIBLE
    }

    private fun outgoingCall() {

        // The cast holds because initViews picks OutgoingCallViewModel whenever isCaller is true,
        // the same test that routes here.
        binding.outgoingLayout?.setViewModel(videoChatViewModel as OutgoingCallViewModel)
        binding.outgoingLayout?.root?.visibility = VISIBLE
        videoChatViewModel.outgoingCall()
    }


    private fun requestCallPermissions() {

        // Both permissions are requested together; onDenied ends the screen.
        permissionHelper.requestAll(setOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO), object : PermissionCallback() {
            override fun onGranted() {
                // Same cast rule as outgoingCall: only callees come through here.
                binding.incomingLayout?.setViewModel(videoChatViewModel as IncomingCallViewModel)
                binding.incomingLayout?.root?.visibility = VISIBLE
                videoChatViewModel.startRinging()
                // Gift messages are observed only after permission is granted, and the observer is
                // removed in onCallEnd or onDestroy.
                NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(messageObserver, true)

            }

            override fun onDenied(perName: String?, permanantDenied: String?) {
                super.onDenied(perName, permanantDenied)
                finishActivity()
            }
        })

    }

    /**
     * Every gift goes into the simple gift list, credited to callingInfo.user; only ids 7 to 10
     * also play a preset in giftView.
     */
    private fun showGift(gift:Gift) {
        val message = GiftMessage(gift,videoChatViewModel.callingInfo.user)
        binding.simpleGiftView.addGift(message)
        if (gift.id == 7 || gift.id == 8 || gift.id == 9 || gift.id == 10) {
            binding.giftView.playPreset(gift.id,gift.name,"送出了")
        }
    }

    /**
     * Switches from ringing to in-call: control bar shown, both ringing layouts and the blurred
     * cover hidden, ongoing notification raised.
     */
    override fun showCallConnected() {
        binding.clControl.visibility = VISIBLE
        binding.outgoingLayout?.root?.visibility = GONE
        binding.incomingLayout?.root?.visibility = GONE
        binding.ivLoading.visibility = GONE
        callOverlay?.showCallNotification(true)
    }
    /**
     * Binds whatever account the view model passes to the large frame: the local camera when it
     * equals VideoChatCache's current account, otherwise that account's remote stream. It becomes
     * primaryAccount.
     */
    override fun bindLocalAccount(account: String) {
        primaryAccount = account
        if (VideoChatCache.getCurrentAccount() == account) {
            AVChatManager.getInstance().setupLocalVideoRender(largeRender as IVideoRender, false, 2)
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(account, largeRender as IVideoRender,false, 2)
        }
        attachLocalRender(largeRender)
    }

    /**
     * A View may have only one parent, so the renderer is detached first; index 0 keeps it beneath
     * the other children of flLargeRender, and it is not a media overlay.
     */
    private fun attachLocalRender(render: AVChatSurfaceViewRenderer) {
        if (render.parent != null) {
            (render.parent as ViewGroup).removeView(render)
        }
        binding.flLargeRender.addView(render, 0)
        render.setZOrderMediaOverlay(false)
    }

    /**
     * Counterpart for the small frame; for the local account the local render is cleared with null
     * before smallRender is set.
     */
    override fun bindRemoteAccount(account: String) {
        secondaryAccount = account
        if (VideoChatCache.getCurrentAccount() == account) {
            AVChatManager.getInstance().setupLocalVideoRender(null,  false, 2)
            AVChatManager.getInstance().setupLocalVideoRender(smallRender as IVideoRender, false, 2)
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(account, smallRender as IVideoRender,  false, 2)
        }

        attachSecondaryRender(smallRender)
        binding.layoutSecondaryVideo.bringToFront()
    }

    /**
     * Media-overlay z-order lets this surface draw over the large one, and bringToFront in
     * bindRemoteAccount raises its container.
     */
    private fun attachSecondaryRender(render: AVChatSurfaceViewRenderer) {
        if (render.parent != null) {
            (render.parent as ViewGroup).removeView(render)
        }
        binding.layoutSecondaryVideo.addView(render, 0)
        render.setZOrderMediaOverlay(true)
        binding.layoutSecondaryVideo.visibility= VISIBLE
    }


    /**
     * A call that was not picked up is reported only through the notification.
     */
    override fun showCallHangup() {
        callOverlay?.showNoPickupNotification(true)
    }

    /**
     * Routes the local camera to whichever frame holds the current account: small when it is
     * secondaryAccount, large otherwise; disabling unbinds it with a null render.
     */
    override fun showLocalVideo(enable: Boolean) {
        if (enable) {
            if (secondaryAccount == VideoChatCache.getCurrentAccount()) {
                AVChatManager.getInstance().setupLocalVideoRender(smallRender as IVideoRender, false, 2)
            } else {
                AVChatManager.getInstance().setupLocalVideoRender(largeRender as IVideoRender,  false, 2)
            }
        } else {
            AVChatManager.getInstance().setupLocalVideoRender(null, false, 0)
        }
    }


    /**
     * Tracks the large frame's video. If primaryAccount is the local user, ivLoading is toggled,
     * otherwise ivSecondaryLoading. Example: local A large and remote B small, enable false, so
     * ivLoading shows the avatar loadAvatarInto picks with isCaller false.
     */
    override fun showRemoteVideo(enable: Boolean) {
        primaryVideoEnabled = enable
        if (enable) {
            if (primaryAccount == VideoChatCache.getCurrentAccount()) {
                binding.ivLoading.visibility = GONE
            } else {
                binding.ivSecondaryLoading.visibility = GONE
            }
        } else {
            if (primaryAccount == VideoChatCache.getCurrentAccount()) {
                loadAvatarInto(binding.ivLoading, false)
                binding.ivLoading.visibility = VISIBLE
            } else {
                loadAvatarInto(binding.ivSecondaryLoading, false)
                binding.ivSecondaryLoading.visibility = VISIBLE
            }
        }
    }

    /**
     * Mirror of showRemoteVideo for secondaryVideoEnabled: it toggles the opposite image view from
     * showRemoteVideo, and its avatar is chosen with isCaller true.
     */
    override fun showRemoteLoading(enable: Boolean) {
        secondaryVideoEnabled = enable
        if (enable) {
            if (primaryAccount == VideoChatCache.getCurrentAccount()) {
                binding.ivSecondaryLoading.visibility = GONE
            } else {
                binding.ivLoading.visibility = GONE
            }
        } else {
            if (primaryAccount == VideoChatCache.getCurrentAccount()) {
                loadAvatarInto(binding.ivSecondaryLoading, true)
                binding.ivSecondaryLoading.visibility = VISIBLE
            } else {
                loadAvatarInto(binding.ivLoading, true)
                binding.ivLoading.visibility = VISIBLE
            }
        }
    }

    /**
     * With isBigv set, isCaller true gives user.portrait and false gives bigv.cover; without
     * isBigv the choice is reversed.
     */
    private fun loadAvatarInto(imageView: ImageView, isCaller: Boolean) {
        var call = videoChatViewModel.callingInfo
        val avatarUrl = if (call.isBigv) {
            if (isCaller) call.user.portrait.url else call.bigv.cover.url
        } else {
            if (isCaller) call.bigv.cover.url else call.user.portrait.url
        }

        Glide.with(imageView)
                .load(ImageUrlUtils.formatUrl(avatarUrl))
                .apply(glideOptions)
                .into(imageView)
    }

    /**
     * The panel is made once, wired to mBeautyChangeListener, and reused on later taps.
     */
    fun showBeautyPanel(view: View) {
        if (beautyPanel == null) {
            beautyPanel = BeautyPanelDialog(this)
            beautyPanel?.listener = mBeautyChangeListener
        }
        beautyPanel?.show()
    }

    fun showGiftPanel(view: View) {
        // The current SessionStore balance is passed to the dialog before each show.
        giftPickDialog.setErrorType(SessionStore.getBalance())
        giftPickDialog.show()
    }

    fun switchRender(view: View) {
        // Both accounts are captured first; each old binding is then cleared with a null render
        // before any new one is made.
        val secondaryOldAccount = secondaryAccount
        val primaryOldAccount = primaryAccount
        if (VideoChatCache.getCurrentAccount() == secondaryOldAccount) {
            AVChatManager.getInstance().setupLocalVideoRender(null, false, 0)
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(secondaryOldAccount, null, false, 0)
        }
        if (VideoChatCache.getCurrentAccount() == primaryOldAccount) {
            AVChatManager.getInstance().setupLocalVideoRender(null, false, 0)
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(primaryOldAccount, null, false, 0)
        }
        val render: AVChatSurfaceViewRenderer
        val secondaryRender: AVChatSurfaceViewRenderer
        if (secondaryOldAccount == secondaryAccount) {
            render = largeRender
            secondaryRender = smallRender
            secondaryAccount = primaryOldAccount
            primaryAccount = secondaryOldAccount
        } else {
            render = smallRender
            secondaryRender = largeRender
            secondaryAccount = secondaryOldAccount
            primaryAccount = primaryOldAccount
        }
        // The old secondary account is bound to largeRender and the old primary to smallRender.
        // Example: local A large and remote B small becomes B large and A small, with
        // primaryAccount B and secondaryAccount A.
        if (secondaryOldAccount == VideoChatCache.getCurrentAccount()) {
            AVChatManager.getInstance().setupLocalVideoRender(render as IVideoRender,  false, 2)
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(secondaryOldAccount, render as IVideoRender,  false, 2)
        }
        if (primaryOldAccount == VideoChatCache.getCurrentAccount()) {
            AVChatManager.getInstance().setupLocalVideoRender(secondaryRender as IVideoRender,  false, 2)
        } else {
            AVChatManager.getInstance().setupRemoteVideoRender(primaryOldAccount, secondaryRender as IVideoRender,  false, 2)
        }
        // Re-applied because primaryAccount changed, which flips which image view each flag
        // controls.
        showRemoteVideo(primaryVideoEnabled)
        showRemoteLoading(secondaryVideoEnabled)
    }

    /**
     * Any error reported through the callback closes the screen.
     */
    override fun onError(throwable: Throwable) {
        finishActivity()
    }

    /**
     * Adds window flags that keep the screen on, wake it, dismiss the keyguard and show over the
     * lock screen, so a call can appear on a locked device.
     */
    private fun hideStatusBar() {
        val flag = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
        window.addFlags(flag)
    }

    override fun showToast(msg: String?) {
        if (msg != null) {
            ToastUtils.show(this,msg)
        }
    }


    /**
     * Hides the notification, stops gift observation and marks AVChatProfile inactive. With
     * isBigvCall a finish dialog is shown (CallFinishDialog when isBigv, else
     * FinishDialogFragment) and the screen closes on dismiss; otherwise RESULT_OK is set only if
     * the view model is pending, then the screen closes.
     */
    override fun onCallEnd(isBigvCall: Boolean) {
        callOverlay?.showCallNotification(false)
        NIMClient.getService(MsgServiceObserve::class.java).observeReceiveMessage(messageObserver, false)
        AVChatProfile.getInstance().setActive(false)
        if (isBigvCall) {
            finishDialog = if (videoChatViewModel.callingInfo.isBigv) {
                CallFinishDialog.show3(supportFragmentManager, videoChatViewModel.callingInfo)
            } else FinishDialogFragment.show(supportFragmentManager,videoChatViewModel.callingInfo)
            finishDialog?.setOnDismissListener(
                DialogInterface.OnDismissListener {
                    // A dismissal during teardown must not finish again; releaseCall also removes
                    // this listener.
                    if(!isFinishing && !isDestroyed){
                        finish()
                    }
                }
            )
        } else {
            if(videoChatViewModel.pending){
                setResult(RESULT_OK)
            }
            finish()
        }


    }

    private fun finishActivity() {
        finish()
    }

    /**
     * The accelerometer runs only while the activity is resumed; onPause pauses it.
     */
    override fun onResume() {
        super.onResume()
        accelerometer.resume()
    }

    /**
     * 隐藏虚拟按键
     */
    fun applyFullScreenFlags() {
        // API 12 to 18 only hide the navigation bar; from 19 immersive sticky is added so
        // swiped-in bars hide again by themselves. Below 12 nothing changes.
        val sdk_int = Build.VERSION.SDK_INT
        if (sdk_int >= Build.VERSION_CODES.HONEYCOMB_MR1 && sdk_int <= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            val decorView = window.decorView
            // Hides the navigation buttons on these API levels
            val hideFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            decorView.systemUiVisibility = hideFlags
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            }
        }
    }

    override fun onPause() {
        super.onPause()
        accelerometer.pause()
    }

    /**
     * Runs from onDestroy. After onNewIntent handed off to a new call, the notification, dismiss
     * listener, view-model state and AVChatProfile flag are left as they are; video chat is
     * disabled in both cases. Exceptions from clearing the view model are swallowed.
     */
    override fun releaseCall() {
        if (!fromNewIntent) {
            callOverlay?.showCallNotification(false)
            finishDialog?.setOnDismissListener(null)
            try {
                videoChatViewModel.videoView = null
                videoChatViewModel.resetCallState()
            } catch (e: Exception) {
            }
            AVChatProfile.getInstance().setActive(false)
        }
        videoChatViewModel.disableVideoChat()
    }

    /**
     * Forwards beauty changes to the view model's frame processor; nothing happens while it is
     * null.
     */
    private val mBeautyChangeListener: BeautyChangeListener = object : BeautyChangeListener {
        override fun onOptionChanged(option: BeautyOption) {
            videoChatViewModel.frameProcessor?.onOptionChanged(option)
        }

        override fun onOptionsChanged(options: List<BeautyOption>) {
            videoChatViewModel.frameProcessor?.onOptionsChanged(options)
        }
    }

    companion object {
        const val KEY_IS_INCOMING = "isIncoming"
        private const val KEY_ACCOUNT = "KEY_ACCOUNT"
        private const val KEY_DISPLAY_NAME = "KEY_DISPLAY_NAME"
        private const val KEY_CALL_TYPE = "KEY_CALL_TYPE"
        private const val KEY_SOURCE = "source"
        private const val KEY_CALL_CONFIG = "KEY_CALL_CONFIG"
        private const val ACTION_AVCHAT = "INTENT_ACTION_AVCHAT"
        private var isFirstLaunch = true
        const val TAG = "VideoChatActivity"
        /**
         * Call state values; onNewIntent passes CALL_STATE_IDLE to AVChatProfile.
         */
        const val CALL_STATE_IDLE = 0
        const val CALL_STATE_ACTIVE = 1
        const val CALL_STATE_UNKNOWN = -1

        /**
         * Always marks the intent incoming. NEW_TASK allows a non-activity context to start it,
         * and SINGLE_TOP sends a repeat launch to onNewIntent when this screen is already on top.
         * The config travels as Serializable under KEY_CALL_CONFIG and CallingInfo as JSON under
         * the key initViews reads.
         */
        @JvmStatic
        fun startCall(context: Context, config: AVChatData, callingInfo: CallingInfo, source: Int) {
            val isIncoming = true
            val intent = Intent()
            intent.setClass(context, VideoChatActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra(KEY_IS_INCOMING, isIncoming)
            intent.putExtra(KEY_CALL_CONFIG, config as Serializable)
            intent.putExtra("videoChat:callinfo", JsonUtils.toJson(callingInfo))
            intent.putExtra(KEY_SOURCE, source)
            context.startActivity(intent)
        }
    }
}
