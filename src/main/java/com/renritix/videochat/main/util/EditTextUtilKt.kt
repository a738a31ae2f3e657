/*
 * Sets an EditText hint drawn at its own size, separate from the size of typed text, by spanning
 * the whole hint.
 */
package com.renritix.videochat.main.util

import android.text.SpannableString
import android.text.Spanned
import android.text.SpannedString
import android.text.style.AbsoluteSizeSpan
import android.widget.EditText

fun EditText.setHintWithSize(hintText: String, textSize: Int) {
    val hint = SpannableString(hintText)
    // The true flag reads textSize as dip rather than pixels.
    val ass = AbsoluteSizeSpan(textSize, true)
    hint.setSpan(ass, 0, hint.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    val newHint = SpannedString(hint)
    setHint(newHint)
}
