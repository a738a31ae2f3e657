package com.renritix.videochat.module.video.sound

import android.media.AudioManager
import android.media.ToneGenerator

/**
 * Call tones (ring back, ringing, busy, rejected, no answer), played with the system tone
 * generator; one at a time.
 */
class CallRecorder private constructor() {

    enum class SoundType(val tone: Int, val durationMs: Int) {
        CONNECTING(ToneGenerator.TONE_SUP_RINGTONE, -1),
        RING(ToneGenerator.TONE_SUP_RINGTONE, -1),
        PEER_BUSY(ToneGenerator.TONE_SUP_BUSY, 3000),
        PEER_REJECT(ToneGenerator.TONE_SUP_CONGESTION, 3000),
        NO_RESPONSE(ToneGenerator.TONE_SUP_CONGESTION, 3000)
    }

    private var generator: ToneGenerator? = null

    /** the tone playing now, null when silent */
    var playing: SoundType? = null
        private set

    fun play(type: SoundType) {
        stop()
        playing = type
        try {
            generator = ToneGenerator(AudioManager.STREAM_VOICE_CALL, 80).apply {
                startTone(type.tone, type.durationMs)
            }
        } catch (e: RuntimeException) {
            // no audio output: the call goes on silently
        }
    }

    fun stop() {
        playing = null
        generator?.apply {
            stopTone()
            release()
        }
        generator = null
    }

    companion object {
        private val instance = CallRecorder()

        @JvmStatic
        fun getInstance() = instance
    }
}
