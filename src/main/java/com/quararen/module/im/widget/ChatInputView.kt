/*
 * A chat input bar: an EditText with video, emoji and send buttons, plus an emoticon picker
 * inflated from a ViewStub the first time it is needed. Touching the field hides the picker and
 * shows the keyboard, while the emoji button hides the keyboard and toggles the picker 100 ms
 * later. A TextWatcher converts emoticon text after each edit and trims the input to a count of
 * 5000. Host code reacts through four optional callbacks set by the setters, and none of them
 * fires until it has been set.
 */
package com.quararen.module.im.widget

import android.content.Context
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.widget.LinearLayout
import com.quararen.emoji.EmoticonListener
import com.quararen.emoji.EmoticonPickerView
import com.quararen.emoji.EmojiTextUtils
import com.quararen.module.im.R
import com.quararen.ut.KeyboardUtils
import com.quararen.ut.ThreadUtils
import kotlinx.android.synthetic.main.im_chat_input_view.view.*

class ChatInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener, EmoticonListener {

    // Each callback stays null until its setter runs, and it is invoked with ?. so an unset one is
    // skipped.
    private var videoCallback: (() -> Unit)? = null
    private var sendCallback: ((String) -> Unit)? = null
    private var textChangedCallback: (() -> Unit)? = null
    private var pickerShownCallback: (() -> Unit)? = null
    
    // Null until the stub is inflated; once inflated, the stub id no longer resolves, so this
    // reference is the only way back to the picker.
    private var emoticonPicker: EmoticonPickerView? = null

    init {
        View.inflate(context, R.layout.im_chat_input_view, this)
        video_btn.setOnClickListener(this)
        emoji_btn.setOnClickListener(this)
        send_btn.setOnClickListener(this)
        // Returns false so the EditText still handles the touch itself, for example to place the
        // cursor.
        input_et.setOnTouchListener(object : OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent): Boolean {
                input_et.requestFocus()
                if (event.action == MotionEvent.ACTION_DOWN) {
                    hideEmoticonPicker()
                    KeyboardUtils.showKeyboard(input_et)
                }
                return false
            }
        })
        input_et.addTextChangedListener(object : TextWatcher {

            // Range of the latest change, recorded in onTextChanged so that processEmoticons works
            // only on the newly entered span.
            private var lastStart = 0
            private var lastCount = 0

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                lastStart = start
                lastCount = count
            }

            override fun afterTextChanged(s: Editable) {
                EmojiTextUtils.processEmoticons(context, s, lastStart, lastCount)
                var selectionEnd = input_et.selectionEnd
                // Detaches the watcher while deleting, since each s.delete would otherwise
                // re-enter afterTextChanged.
                input_et.removeTextChangedListener(this)
                // Deletes one char before the cursor at a time until the count is within 5000 or
                // the cursor reaches 0; with the cursor at 40 and a count of 5003, positions 39,
                // 38 and 37 go if each deletion lowers the count by one.
                while (EmojiTextUtils.countChars(s.toString()) > 5000 && selectionEnd > 0) {
                    s.delete(selectionEnd - 1, selectionEnd)
                    selectionEnd--
                }
                input_et.setSelection(selectionEnd)
                input_et.addTextChangedListener(this)
                // Fires after trimming, so the host sees the final text.
                textChangedCallback?.invoke()
            }
        })
    }

    private fun showEmoticonPicker() {
        if (emoticonPicker == null) {
            emoticonPicker = findViewById<ViewStub>(R.id.emoji_stub)!!.inflate() as EmoticonPickerView
        }
        emoticonPicker!!.setEmoticonListener(this)
        emoticonPicker!!.visibility = View.VISIBLE
        pickerShownCallback?.invoke()
    }

    // Returns true only when it actually hid a visible picker, so the caller can tell whether
    // anything changed.
    fun hideEmoticonPicker(): Boolean {
        if (emoticonPicker != null && emoticonPicker!!.visibility == View.VISIBLE) {
            emoticonPicker!!.visibility = View.GONE
            return true
        }
        return false
    }

    override fun insertEmoticon(s: String?) {
        val text: Editable = input_et.text
        // The string "/DEL" is treated as backspace, and a DEL key event is dispatched so the
        // EditText deletes just as it would for a hardware key.
        if (s == "/DEL") {
            input_et.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        } else {
            var selectionStart = input_et.selectionStart
            val selectionEnd = input_et.selectionEnd
            // selectionStart is -1 when the field has no cursor, so it is clamped to 0.
            if (selectionStart < 0) {
                selectionStart = 0
            }
            // Replaces the selected range with the emoticon, or simply inserts it at the cursor
            // when start equals end.
            text.replace(selectionStart, if (selectionStart < 0) 0 else selectionEnd, s)
        }
    }

    override fun onClick(v: View?) {
        if (v == video_btn) {
            videoCallback?.invoke()
        } else if (v == emoji_btn) {
            KeyboardUtils.hideKeyboard(input_et)
            // Runs 100 ms after the keyboard is asked to hide; the first press goes through
            // showEmoticonPicker to inflate the stub, and later presses just toggle visibility.
            ThreadUtils.postDelayed(Runnable {
                if (emoticonPicker != null) {
                    if (emoticonPicker!!.visibility == View.VISIBLE) {
                        emoticonPicker!!.visibility = View.GONE
                    } else {
                        emoticonPicker!!.visibility = View.VISIBLE
                        pickerShownCallback?.invoke()
                    }
                } else {
                    showEmoticonPicker()
                }
            }, 100)
        } else if (v == send_btn) {
            val inputText = input_et.text.toString()
            // Only empty text is blocked, so whitespace-only text is still sent; the field is not
            // cleared here, and the host must call clearInput.
            if (!TextUtils.isEmpty(inputText)) {
                sendCallback?.invoke(inputText)
            }
        }
    }

    // Clearing triggers the TextWatcher, so textChangedCallback runs as well.
    fun clearInput() {
        input_et.text.clear()
    }

    fun setVideoCallback(callback: (() -> Unit)?) {
        videoCallback = callback
    }

    fun setSendCallback(callback: ((String) -> Unit)?) {
        sendCallback = callback
    }

    fun setTextChangedCallback(callback: (() -> Unit)?) {
        textChangedCallback = callback
    }

    fun setPickerShownCallback(callback: (() -> Unit)?) {
        pickerShownCallback = callback
    }
}
