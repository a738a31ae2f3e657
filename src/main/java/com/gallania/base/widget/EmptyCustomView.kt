package com.gallania.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.gallania.base.R

/**
 * The placeholder a list shows in place of its rows. setErrorType(NO_DATA) shows the empty
 * message, setErrorType(HIDE_LAYOUT) hides it because there is content; it starts hidden.
 */
class EmptyCustomView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val emptyText: TextView

    var errorType: Int = HIDE_LAYOUT
        private set

    init {
        LayoutInflater.from(context).inflate(R.layout.view_custom_empty, this, true)
        emptyText = findViewById<TextView>(R.id.empty_text)!!
        setErrorType(HIDE_LAYOUT)
    }

    fun setErrorType(type: Int) {
        errorType = type
        if (type == NO_DATA) {
            emptyText.setText(R.string.base_empty_no_data)
        }
        visibility = if (type == HIDE_LAYOUT) GONE else VISIBLE
    }

    companion object {
        const val NO_DATA = 2
        const val HIDE_LAYOUT = 3
    }
}
