/*
 * Shows a full-screen local camera preview with beauty filtering, reached through the
 * "/beauty/setting" route once camera and audio permissions are granted. initData creates a
 * FrameProcessor when the device supports beauty and registers stateObserver. It then enables RTC
 * and video, starts the preview and places largeRender in flPreview. Each captured frame passes
 * through onVideoFrameFilter, which sizes and runs the processor. Options chosen in
 * BeautyPanelDialog go to the same processor. release() tears all of this down once, whichever of
 * the close button or onDestroy reaches it first.
 */
package com.renritix.videochat.module.video.setting

import android.Manifest
import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import com.braberex.router.permission.annotation.Permission
import com.alibaba.android.arouter.facade.annotation.Route
import com.netease.nimlib.sdk.avchat.AVChatManager
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer
import com.netease.nimlib.sdk.avchat.model.AVChatParameters
import com.netease.nimlib.sdk.avchat.model.AVChatSurfaceViewRenderer
import com.netease.nimlib.sdk.avchat.model.AVChatVideoCapturerFactory
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame
import com.quararen.beauty.BeautyChangeListener
import com.quararen.beauty.BeautyOption
import com.quararen.beauty.storage.BeautyPreview
import com.quararen.beauty.storage.BeautySupport
import com.quararen.beauty.utils.Accelerometer
import com.quararen.beauty.widget.BeautyPanelDialog
import com.quararen.biz.resource.SessionStore
import com.quararen.ut.AppContextProvider
import com.gallania.base.BaseBindActivity
import com.renritix.videochat.module.video.R
import com.renritix.videochat.module.video.config.NimAVChatConfigs
import com.renritix.videochat.module.video.filter.FrameProcessor
import com.renritix.videochat.module.video.callbinding.BeautySettingBinding
import com.renritix.videochat.module.video.observer.AvChatStateObserver

@Route(path = "/beauty/setting")
@Permission(
    Manifest.permission.CAMERA,
    Manifest.permission.RECORD_AUDIO
)
class BeautySettingActivity : BaseBindActivity<BeautySettingBinding>() {

    /**
     * Marked Volatile because it is assigned both in initData and inside the SDK's frame callback.
     * It stays null while beautySupported is false.
     */
    @Volatile
    var frameProcessor: FrameProcessor? = null
    /**
     * Set by release() so SDK teardown runs only once, whichever of the close button or onDestroy
     * calls it first.
     */
    var stopped: Boolean = false
    private val avChatConfigs by lazy {
        NimAVChatConfigs(application)
    }

    val accelerometer by lazy { Accelerometer(this) }
    /**
     * Evaluated once when the activity is constructed. It gates both the creation of the processor
     * and the processing of each frame.
     */
    var beautySupported = BeautySupport.isSupported(AppContextProvider.getContext())
    private var beautyPanel: BeautyPanelDialog? = null

    override fun isToolbarEnabled(): Boolean {
        return false
    }

    override fun initViews() {
    }

    override fun getLayoutId(): Int {
        return R.layout.video_activity_beauty_setting
    }


    override fun initData(savedInstanceState: Bundle?) {
        if (beautySupported) {
            frameProcessor = FrameProcessor(application)
        }
        // The observer is registered before initLocalVideo starts the preview.
        AVChatManager.getInstance().observeAVChatState(stateObserver, true)
        BeautyPreview.setup(application)
        initLocalVideo()
        binding.run {
            btnClose.setOnClickListener {
                release()
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        accelerometer.resume()
    }

    override fun onPause() {
        super.onPause()
        accelerometer.pause()
    }


    private fun initLocalVideo() {
        enableAvChatVideo()
        setupLocalRender(SessionStore.getUid().toString())
    }

    private fun setupLocalRender(account: String) {
        AVChatManager.getInstance().setupLocalVideoRender(largeRender, false, 2)
        attachRenderer(largeRender)
    }

    private fun attachRenderer(renderer: AVChatSurfaceViewRenderer) {
        // A View can have only one parent, so any earlier parent is detached first. Without this,
        // addView would throw.
        if (renderer.parent != null) {
            (renderer.parent as ViewGroup).removeView(renderer)
        }
        // Index 0 places the renderer beneath the other children of flPreview.
        binding.flPreview.addView(renderer, 0)
        renderer.setZOrderMediaOverlay(false)
    }

    private var cameraCapturer: AVChatCameraCapturer? = null

    private fun enableAvChatVideo() {
        AVChatManager.getInstance().enableRtc()
        AVChatManager.getInstance().enableVideo()
        // The capturer is created and handed to the SDK only on the first call. Later calls reuse
        // it.
        if (cameraCapturer == null) {
            cameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer()
            AVChatManager.getInstance().setupVideoCapturer(cameraCapturer)
        }
        AVChatManager.getInstance().setParameters(avChatConfigs.createParameters())
        AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_FRAME_FILTER, true)
        AVChatManager.getInstance().startVideoPreview()
    }


    private val stateObserver = object : AvChatStateObserver() {
        override fun onVideoFrameFilter(frame: AVChatVideoFrame, maybeDualInput: Boolean): Boolean {
            // The processor is initialized once with the first frame's size. After that,
            // updateSize passes on every frame's size. For example, a 640x480 first frame
            // initializes it, and a later 1280x720 frame only updates the size.
            if (beautySupported && frameProcessor != null) {
                if (!frameProcessor!!.isInitialized()) {
                    frameProcessor!!.init(frame.width, frame.height)
                }
                frameProcessor!!.updateSize(frame.width, frame.height)
                frameProcessor!!.process(frame)
            } else if (beautySupported) {
                // processor missing: create it, beauty applies from the next frame
                frameProcessor = FrameProcessor(application)
            }
            // Returns true for every frame, whether or not it was processed.
            return true
        }

        override fun onAudioFrameFilter(frame: AVChatAudioFrame): Boolean {
            return true;
        }


    }

    /**
     * Built lazily on first access in setupLocalRender, with the activity as its context.
     */
    private val largeRender by lazy { AVChatSurfaceViewRenderer(this) }

    override fun onDestroy() {
        // Calling release here covers exits that skip the close button. The stopped flag makes a
        // second call a no-op.
        release()
        super.onDestroy()
    }

    fun release() {
        // Frames are stopped before the processor is released, and RTC is
        // disabled last.
        if (!stopped) {
            // stopped is set only after every teardown call has returned. If one of them throws,
            // the flag stays false and the next call repeats the whole sequence.
            AVChatManager.getInstance().observeAVChatState(stateObserver, false)
            AVChatManager.getInstance().stopVideoPreview()
            frameProcessor?.release()
            AVChatManager.getInstance().disableVideo()
            AVChatManager.getInstance().disableRtc()
            stopped = true
        }
    }


    fun showBeautyPanel(view: View) {
        // The dialog is built once and reused on later calls. Its listener is attached at
        // creation, so every option change reaches frameProcessor.
        if (beautyPanel == null) {
            beautyPanel = BeautyPanelDialog(this)
            beautyPanel?.listener = beautyListener
        }
        beautyPanel?.show()
    }

    /**
     * Forwards single and batch option changes to the processor. When frameProcessor is null, as
     * on devices without beauty support, the changes are dropped.
     */
    private val beautyListener = object : BeautyChangeListener {
        override fun onOptionChanged(option: BeautyOption) {
            frameProcessor?.onOptionChanged(option)
        }

        override fun onOptionsChanged(options: List<BeautyOption>) {
            frameProcessor?.onOptionsChanged(options)
        }
    }
}
