/*
 * Shows a live countdown as text. startCountDown runs a CountDownTimer whose ticks rewrite the
 * text from the remaining time and whose finish shows the configured content and then runs the
 * finish callback. Only one timer is held at a time, and it is cancelled when the view leaves the
 * window.
 */
package la.shanggou.live.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.widget.TextView
import com.quararen.ut.StringUtil
import com.quararen.ut.TimeFormatter
import com.quararen.widget.R
import kotlin.jvm.JvmOverloads

class CountDownTv @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr), TimerLifecycle {

    private var finishCallback: (() -> Unit)? = null
    private var timer: CountDownTimer? = null
    private var showHour = true
    private var content: String? = ""
    private var suffix: String? = ""


    /**
     * Reads showHour (default true), content and suffix from XML; content and suffix become null
     * when their attribute is absent.
     */
    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountDownTv)
        showHour = typedArray.getBoolean(R.styleable.CountDownTv_showHour, true)
        content = typedArray.getString(R.styleable.CountDownTv_content)
        suffix = typedArray.getString(R.styleable.CountDownTv_suffix)
        typedArray?.recycle()
    }

    /**
     * Cancels any running timer first so two timers never write the text at once; seconds become
     * milliseconds, e.g. 90 gives 90,000 ms ticking every 1,000 ms.
     */
    fun startCountDown(seconds: Long) {
        timer?.cancel()
        timer = object : CountDownTimer(seconds * 1000, 1000) {

            override fun onTick(millisUntilFinished: Long) {
                updateText(millisUntilFinished)

            }

            override fun onFinish() {
                timer?.cancel()
                text = content
                finishCallback?.invoke()
            }

        }
        timer?.start()
    }

    override fun cancelTimer() {
        timer?.cancel()
    }

    override fun onResume() {

    }

    override fun onPause() {

    }

    /**
     * Remaining time is truncated to whole seconds, e.g. 59,999 ms formats as 59 seconds.
     */
    fun updateText(millisUntilFinished: Long) {
        if (showHour) {
            text = TimeFormatter.formatHourTime((millisUntilFinished / 1000).toInt()) + StringUtil.orEmpty(suffix)
        } else {
            text = TimeFormatter.formatMinuteTime((millisUntilFinished / 1000).toInt()) + StringUtil.orEmpty(suffix)
        }

    }

    /**
     * Cancelling here stops later ticks and the finish callback from running against a view no
     * longer on screen.
     */
    override fun onDetachedFromWindow() {
        cancelTimer()
        super.onDetachedFromWindow()
    }

    fun setFinishCallback(callback: (() -> Unit)?) {
        this.finishCallback = callback
    }

}
