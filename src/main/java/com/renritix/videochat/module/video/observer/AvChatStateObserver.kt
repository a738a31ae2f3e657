/*
 * Gives the SDK's AVChatStateObserver callbacks empty bodies so that a subclass overrides only the
 * events it needs. An instance registered with observeAVChatState receives the SDK's channel,
 * user, device, network, recording and frame events. The two frame-filter callbacks return false
 * unless a subclass overrides them. BeautySettingActivity subclasses it anonymously and overrides
 * only the two filters.
 */
package com.renritix.videochat.module.video.observer

import com.netease.nimlib.sdk.avchat.AVChatStateObserver
import com.netease.nimlib.sdk.avchat.model.AVChatAudioFrame
import com.netease.nimlib.sdk.avchat.model.AVChatNetworkStats
import com.netease.nimlib.sdk.avchat.model.AVChatSessionStats
import com.netease.nimlib.sdk.avchat.model.AVChatVideoFrame

open class AvChatStateObserver : AVChatStateObserver {
    override fun onTakeSnapshotResult(account: String, success: Boolean, file: String) {

    }

    override fun onAVRecordingCompletion(account: String, filePath: String) {

    }

    override fun onAudioRecordingCompletion(filePath: String) {

    }

    override fun onLowStorageSpaceWarning(availableSize: Long) {

    }

    /**
     * Has no override modifier, so it belongs to this class rather than the SDK interface. Nothing
     * in this code calls it, and subclasses may override it.
     */
    fun onTimeRange(start: Long, end: Long) {}

    override fun onAudioMixingEvent(event: Int) {

    }

    override fun onJoinedChannel(code: Int, audioFile: String, videoFile: String, elapsed: Int) {

    }

    override fun onUserJoined(account: String) {

    }

    override fun onUserLeave(account: String, event: Int) {

    }

    override fun onLeaveChannel() {

    }

    override fun onProtocolIncompatible(status: Int) {

    }

    override fun onDisconnectServer(code: Int) {

    }

    override fun onNetworkQuality(user: String, quality: Int, stats: AVChatNetworkStats) {

    }

    override fun onCallEstablished() {

    }

    override fun onDeviceEvent(code: Int, desc: String) {

    }

    override fun onConnectionTypeChanged(netType: Int) {

    }

    override fun onFirstVideoFrameAvailable(account: String) {

    }

    override fun onFirstVideoFrameRendered(user: String) {

    }

    override fun onVideoFrameResolutionChanged(user: String, width: Int, height: Int, rotate: Int) {

    }

    override fun onVideoFpsReported(account: String, fps: Int) {

    }

    /**
     * The default returns false. BeautySettingActivity's observer overrides this to run its
     * FrameProcessor and then return true.
     */
    override fun onVideoFrameFilter(frame: AVChatVideoFrame, maybeDualInput: Boolean): Boolean {
        return false
    }

    /**
     * The default returns false. The activity's observer overrides it to return true without
     * touching the frame.
     */
    override fun onAudioFrameFilter(frame: AVChatAudioFrame): Boolean {
        return false
    }

    override fun onAudioDeviceChanged(device: Int) {

    }

    override fun onReportSpeaker(speakers: MutableMap<String, Int>, mixedEnergy: Int) {

    }

    override fun onSessionStats(sessionStats: AVChatSessionStats) {

    }

    override fun onLiveEvent(event: Int) {

    }


}
