/*
 * Runs one video call on the NIM AVChat SDK and keeps its timers, billing and teardown in step.
 * observeCallState stores the view callback, registers the SDK and call observers, and watches
 * bill responses; prepareCallUi turns on RTC, video and a camera capturer. When the device
 * listener reports the call established, a one-second timer counts duration and remaining time,
 * and a five-second poll requests the bill. Peer leave, remote hang-up, busy, reject, timeout,
 * online ack, interrupt and kick events each end in finishCall, while the shared released flag
 * keeps RTC teardown to one run. callingInfo must be assigned before observeCallState, because
 * observer registration reads isCaller.
 */
package com.renritix.videochat.module.video.viewmodel

import android.app.Application
import android.arch.lifecycle.LifecycleOwner
import android.databinding.ObservableField

import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.avchat.AVChatCallback
import com.netease.nimlib.sdk.avchat.AVChatManager
import com.netease.nimlib.sdk.avchat.constant.AVChatEventType
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame
import com.netease.nimlib.sdk.avchat.model.AVChatCalleeAckEvent
import com.netease.nimlib.sdk.avchat.model.AVChatCameraCapturer
import com.netease.nimlib.sdk.avchat.model.AVChatCommonEvent
import com.netease.nimlib.sdk.avchat.model.AVChatControlEvent
import com.netease.nimlib.sdk.avchat.model.AVChatData
import com.netease.nimlib.sdk.avchat.model.AVChatOnlineAckEvent
import com.netease.nimlib.sdk.avchat.model.AVChatParameters
import com.netease.nimlib.sdk.avchat.model.AVChatVideoCapturerFactory
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.quararen.beauty.storage.BeautyPreview
import com.quararen.beauty.storage.BeautySettings
import com.quararen.log.Logger
import com.quararen.nim.NimManager
import com.quararen.nim.attachment.GiftAttachment
import com.quararen.ut.AppContextProvider
import com.quararen.viewmodel.callback.SuccessObserver
import com.renritix.videochat.module.video.CallViewCallback
import com.renritix.videochat.module.video.CallManager
import com.renritix.videochat.module.video.VideoChatCache
import com.renritix.videochat.module.video.filter.FrameProcessor
import com.renritix.videochat.module.video.sound.CallRecorder
import com.renritix.videochat.module.video.config.NimAVChatConfigs
import com.renritix.videochat.module.video.observer.AvChatStateObserver
import com.renritix.videochat.module.video.receiver.CallInterruptReceiver

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

import vchat.core.chat.CallBillInfo
import vchat.core.chat.CallBillRequest
import vchat.core.chat.CallBillResponse
import vchat.core.chat.CallHangUpRequest
import vchat.core.chat.CallState
import vchat.core.chat.CallStateRequest
import vchat.core.chat.CallingInfo
import vchat.core.metadata.Gift

abstract class VideoChatViewModel(application: Application) :
    BaseVideoChatServiceViewModel(application), CallViewModelActions {
  /**
   * Read by the observers, sendGift3, hangUp and the bill code; reading it before assignment
   * throws UninitializedPropertyAccessException.
   */
  lateinit var callingInfo: CallingInfo
  private val avChatConfigs: NimAVChatConfigs by lazy {
    NimAVChatConfigs(application)
  }

  /** 视图回调 */
  var videoView: CallViewCallback? = null

  /** 画面处理器 */
  var frameProcessor: FrameProcessor? = null

  var billInfo: CallBillInfo? = null
  /**
   * Set true only in onCallEstablished, so it is true once the call has connected; hangUpObserver
   * passes it to finishCall as the finished flag.
   */
  private var hasHungUp = false
  private var cameraCapturer: AVChatCameraCapturer? = null
  var chatData: AVChatData? = null
  /**
   * Shared guard for disableVideoChat, stopCall and releaseRtc, so whichever runs first disables
   * RTC and the others do nothing.
   */
  private var released = false
  var timerDisposable: Disposable? = null
  var billDisposable: Disposable? = null
  /**
   * True while a bill request is outstanding, so the five-second poll never overlaps requests;
   * both bill callbacks clear it.
   */
  var requestingBill = false

  /**
   * Seconds since the call connected, advanced by startCallTimer.
   */
  var callDuration = ObservableField<Int>(0)
  /**
   * Estimated paid seconds left, recomputed from each changed bill and counted down by the timer.
   */
  var remainingSeconds = ObservableField<Int>(0)
  val cameraSwitchState = ObservableField<Boolean>(true)
  /**
   * Makes resetCallState send the hang-up request at most once.
   */
  var hangUpSent = false
  var pending = false

  /** 美颜开启 */
  var filterEnabled: Boolean = BeautySettings.isEnabled(AppContextProvider.getContext())
  /** 摄像头开关 */
  val videoEnabled = ObservableField<Boolean>(true)


  /** 音视频状态监听器 */
  private val deviceEventListener = object :
      AvChatStateObserver() {
    override fun onJoinedChannel(
      code: Int,
      audioFile: String,
      videoFile: String,
      elapsed: Int
    ) {
    }

    override fun onDeviceEvent(code: Int, desc: String) {
      // Sets cameraSwitchState back to true on device codes 1110 or 1111, undoing the false that
      // switchCamera sets.
      if (code == 1110 || code == 1111) {
        cameraSwitchState.set(true)
      }
    }

    override fun onUserJoined(account: String) {
      // The account of callingInfo's bigv user goes to the local view; any other account goes to
      // the remote view.
      if (account == callingInfo.bigv.user.uid.toString()) {
        videoView?.bindLocalAccount(account)
      } else {
        videoView?.bindRemoteAccount(account)
      }
    }

    override fun onUserLeave(account: String, event: Int) {
      // Reason 2 is in stopCall's hang-up set, so the channel is hung up before the call ends as
      // finished.
      stopCall(2)
      finishCall(true)
    }

    override fun onCallEstablished() {
      // Unregisters the timeout observer, so no timeout can end a call that has connected.
      CallManager.getInstance().observeTimeout(timeoutObserver, false, !callingInfo.isCaller)
      videoView?.showCallConnected()
      if (VideoChatCache.getCurrentAccount() == callingInfo.bigv.user.uid.toString()) {
        videoView?.bindLocalAccount(VideoChatCache.getCurrentAccount())
      } else {
        videoView?.bindRemoteAccount(VideoChatCache.getCurrentAccount())
      }
      startBillPolling()
      startCallTimer()
      hasHungUp = true
    }

    override fun onAudioFrameFilter(frame: AVChatAudioFrame) = true
    // Runs only when filterEnabled and a processor exists; the processor is set up from the first
    // frame's size, then updateSize follows later resolution changes.
    override fun onVideoFrameFilter(frame: AVChatVideoFrame, maybeDualInput: Boolean): Boolean {
      if (filterEnabled) {
        frameProcessor?.also {
          if (!it.isInitialized()) it.init(frame.width, frame.height)
          it.updateSize(frame.width, frame.height)
          it.process(frame)
        }
      }
      return true
    }
  }

  /** 监听聊天结束 */
  private val hangUpObserver = object : Observer<AVChatCommonEvent> {
    override fun onEvent(event: AVChatCommonEvent) {
      // Ignores hang-up events for any other chat id.
      if (chatData?.chatId == event.chatId) {
        // A callee whose call never connected is shown the hang-up screen.
        if (!callingInfo.isCaller && !hasHungUp) {
          videoView?.showCallHangup()
        }
        finishCall(hasHungUp)
        releaseRtc(2)
      }
    }
  }

  /** 对方接听事件监听器 */
  private val calleeAckObserver = Observer<AVChatCalleeAckEvent> { event ->
    if (chatData?.chatId == event.chatId) {
      // Stops the current call sound first, so a busy or reject tone does not overlap it; other
      // ack types only stop the sound.
      CallRecorder.getInstance().stop()
      when (event.event) {
        AVChatEventType.CALLEE_ACK_BUSY -> {
          pending = true
          releaseRtc(6)
          CallRecorder.getInstance().play(CallRecorder.SoundType.PEER_BUSY)
          finishCall(false)
        }
        AVChatEventType.CALLEE_ACK_REJECT -> {
          pending = true
          releaseRtc(5)
          CallRecorder.getInstance().play(CallRecorder.SoundType.PEER_REJECT)
          finishCall(false)
        }
        else -> {
        }
      }
    }
  }

  /** 超时监听 */
  private val timeoutObserver = Observer<Int> {
    // Reason 20 hangs up the channel; then the callee sees the hang-up screen, while the caller
    // hears the no-response tone.
    stopCall(20)
    pending = true
    if (!callingInfo.isCaller) {
      videoView?.showCallHangup()
    } else {
      CallRecorder.getInstance().play(CallRecorder.SoundType.NO_RESPONSE)
    }
    finishCall(false)
  }

  /** 接听通话监听 */
  private val onlineAckObserver = Observer<AVChatOnlineAckEvent> { ackInfo ->
    if (chatData?.chatId == ackInfo.chatId) {
      CallRecorder.getInstance().stop()
      val client: String? = when (ackInfo.clientType) {
        1 -> "Android"
        2 -> "iOS"
        4 -> "Windows"
        16 -> "Web"
        64 -> "Mac"
        else -> null
      }
      if (client != null && ackInfo.event != AVChatEventType.CALLEE_ONLINE_CLIENT_ACK_AGREE) {
        // 其他端的应答不做额外处理
      }
      // Whatever the client type, a matching online ack stops the sound and ends the call as
      // unfinished.
      finishCall(false)
    }
  }

  /** 聊天过程中控制命令通知 */
  private val controlObserver = Observer<AVChatControlEvent> { event ->
    when (event.controlCommand.toInt()) {
      3 -> {//对方打开摄像头
        videoView?.showRemoteVideo(true)
      }
      4 -> {//对方关闭摄像头
        videoView?.showRemoteVideo(false)
      }
    }
  }

  /** 接收器事件监听，收到后结束通话 */
  private val networkObserver = object : Observer<Int> {
    // Any event from CallInterruptReceiver, whatever its type, releases RTC and ends the call.
    override fun onEvent(type: Int) {
      releaseRtc(6)
      finishCall(false)
    }

  }

  /** 监听被踢 */
  private val loginStatusObserver = object : Observer<StatusCode> {
    override fun onEvent(status: StatusCode) {
      // Only statuses that will not log in again by themselves end the call.
      if (status.wontAutoLogin()) {
        CallRecorder.getInstance().stop()
        finishCall(false)
      }
    }
  }

  /**
   * Sends the gift as a custom P2P message to the bigv user's account.
   */
  fun sendGift3(gift: Gift){
    val msg = MessageBuilder.createCustomMessage(
        callingInfo.bigv.user.uid.toString(),
        SessionTypeEnum.P2P,
        GiftAttachment.factory.create(gift)
    )
    NimManager.sendMessage2(msg)
  }

  /**
   * Order matters: the callback is stored before observers register, so early events can reach the
   * view.
   */
  override fun observeCallState(owner: LifecycleOwner, callback: CallViewCallback) {
    videoView = callback
    registerObservers(true)
    BeautyPreview.prepare(getApplication<Application>())
    callBillRequestLiveData.observe(owner, SuccessObserver({ response: CallBillResponse? ->
      response?.bill?.also {
        // Recomputes only on the first bill or a balance change; the preMinCoin check also avoids
        // dividing by zero. Example: duration 130, balance 25, preMinCoin 10 gives 60 - 10 = 50,
        // plus 25 / 10 = 2 minutes = 120, so 170 seconds.
        if (billInfo == null || billInfo!!.userCoinBalance != it.userCoinBalance) {
          if (callingInfo.bigv.preMinCoin > 0) {
            with(callDuration) {
              val secondRemain = 60 - (get()
                  ?: 0) % 60
              remainingSeconds.set(secondRemain + (it.userCoinBalance / callingInfo.bigv.preMinCoin * 60))
            }
          }
        }
        // A finished state from the server sends the hang-up and ends the call through
        // resetCallState.
        if (it.state == CallState.CALL_STATE_FINISH) {
          resetCallState()
        }
        billInfo = it
      }
      // Cleared on both success and failure so the next poll tick can request again.
      requestingBill = false
    }, { requestingBill = false }))
    // The processor exists only if filtering was on when observing began; without it
    // onVideoFrameFilter skips processing.
    if (filterEnabled) {
      frameProcessor = FrameProcessor(getApplication<Application>())
    }
  }

  /**
   * Called with true from observeCallState and false from finishCall, so every observer is added
   * and removed together.
   */
  private fun registerObservers(enable: Boolean) {
    AVChatManager.getInstance().observeAVChatState(deviceEventListener, enable)
    AVChatManager.getInstance().observeHangUpNotification(hangUpObserver, enable)
    AVChatManager.getInstance().observeCalleeAckNotification(calleeAckObserver, enable)
    CallManager.getInstance().observeTimeout(timeoutObserver, enable, !callingInfo.isCaller)
    AVChatManager.getInstance().observeOnlineAckNotification(onlineAckObserver, enable)
    AVChatManager.getInstance().observeControlNotification(controlObserver, enable)
    CallInterruptReceiver.getInstance().observe(networkObserver, enable)
    NIMClient.getService(AuthServiceObserver::class.java)
        .observeOnlineStatus(loginStatusObserver, enable)
  }

  /**
   * The capturer is created once and reused on later calls; parameters and the frame filter are
   * set before the preview starts.
   */
  override fun prepareCallUi() {
    AVChatManager.getInstance().enableRtc()
    AVChatManager.getInstance().enableVideo()
    if (cameraCapturer == null) {
      cameraCapturer = AVChatVideoCapturerFactory.createCameraCapturer()
      AVChatManager.getInstance().setupVideoCapturer(cameraCapturer)
    }
    AVChatManager.getInstance().setParameters(avChatConfigs.createParameters())
    AVChatManager.getInstance().setParameter(AVChatParameters.KEY_VIDEO_FRAME_FILTER, true)
    AVChatManager.getInstance().startVideoPreview()
  }

  override fun outgoingCall() {

  }

  override fun startRinging() {}

  override fun acceptCall() {

  }

  override fun refuseCall() {

  }

  /**
   * Sends the server hang-up, stops RTC with reason 2, and ends the call as finished, at most
   * once.
   */
  override fun resetCallState() {
    if (!hangUpSent) {
      hangUpSent = true
      hangUp()
      stopCall(2)
      finishCall(true)
    }
  }

  /**
   * Builds the hang-up request from callingInfo's tradeNo and hands it to hangUpCall.
   */
  protected fun hangUp() {
    val request = CallHangUpRequest.Builder().setTradeNo(callingInfo.tradeNo).build()
    hangUpCall(request)
    Logger.verbose("V-Chat VideoChat: 挂断电话：" + callingInfo.tradeNo)
  }

  /**
   * cameraSwitchState stays false until onDeviceEvent sees code 1110 or 1111.
   */
  fun switchCamera() {
    cameraCapturer?.switchCamera()
    cameraSwitchState.set(false)
  }

  /**
   * Flips from the current state: turning off stops the preview and sends command 4, turning on
   * starts it and sends 3; commands are sent only when chatData exists.
   */
  fun toggleVideo() {
    videoEnabled.get()?.also {
      if (it) {
        AVChatManager.getInstance().stopVideoPreview()
        chatData?.also { chat ->
          AVChatManager.getInstance().sendControlCommand(chat.chatId, 4.toByte(), null)
        }
      } else {
        AVChatManager.getInstance().startVideoPreview()
        chatData?.also { chat ->
          AVChatManager.getInstance().sendControlCommand(chat.chatId, 3.toByte(), null)
        }
      }
      videoView?.showLocalVideo(!it)
      videoEnabled.set(!it)
    }
  }

  /**
   * Fuller teardown than stopCall, also stopping the preview and video; setting released makes
   * later stopCall and releaseRtc calls do nothing.
   */
  fun disableVideoChat() {
    if (!released) {
      AVChatManager.getInstance().stopVideoPreview()
      AVChatManager.getInstance().disableVideo()
      AVChatManager.getInstance().disableRtc()
      released = true
      CallRecorder.getInstance().stop()
    }
  }

  /**
   * Runs only before release and with chatData set; reasons 2, 5, 19 and 20 also hang up the
   * channel, others only disable RTC.
   */
  fun stopCall(reason: Int) {
    if (!released && chatData != null) {
      if (reason == 2 || reason == 19 || reason == 20 || reason == 5) {
        chatData?.also { AVChatManager.getInstance().hangUp2(it.chatId, HangUpCallback()) }
      }
      AVChatManager.getInstance().disableRtc()
      released = true
      CallRecorder.getInstance().stop()
    }

  }

  /**
   * Disables RTC without hanging up the channel; reason is not read.
   */
  private fun releaseRtc(reason: Int) {
    if (!released) {
      CallRecorder.getInstance().stop()
      AVChatManager.getInstance().disableRtc()
      released = true
    }
  }

  /**
   * Clearing videoView after onCallEnd means a repeated finishCall cannot notify the view twice.
   */
  override fun finishCall(finished: Boolean) {
    videoView?.onCallEnd(finished)
    videoView = null
    registerObservers(false)
    timerDisposable?.also {
      if (!it.isDisposed) it.dispose()
    }
    billDisposable?.also {
      if (!it.isDisposed) it.dispose()
    }
    frameProcessor?.release()
  }

  /**
   * Passed to hangUp2 by stopCall; its results are ignored.
   */
  class HangUpCallback : AVChatCallback<Void> {
    override fun onException(exception: Throwable) {

    }

    override fun onFailed(code: Int) {

    }

    override fun onSuccess(void: Void?) {

    }
  }

  /**
   * Ticks every second on the main thread; remainingSeconds stops at zero, so 1 becomes 0 and then
   * stays 0.
   */
  fun startCallTimer() {
    timerDisposable =
        Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe(
            {
              callDuration.set((callDuration.get() ?: 0) + 1)
              remainingSeconds.get()?.also {
                if (it > 0) {
                  remainingSeconds.set(it - 1)
                }
              }
            }
        )
  }

  /**
   * The first tick fires at once, then every five seconds; a tick is skipped while a bill request
   * is outstanding, and each sent request also reports the calling state.
   */
  private fun startBillPolling() {
    billDisposable =
        Observable.interval(0, 5, TimeUnit.SECONDS, AndroidSchedulers.mainThread()).subscribe {
          if (!requestingBill) {
            requestCallBill(CallBillRequest.Builder().setTradeNo(callingInfo.tradeNo).build())
            requestingBill = true
            postCallState(CallStateRequest.Builder().setChatId(chatData?.chatId.toString()).setTradeNo(
                callingInfo.tradeNo).setState(CallState.CALL_STATE_CALLING).build())
          }
        }
  }
}
