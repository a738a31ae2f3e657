/*
 * Builds a seven-column grid of tappable text keys: one per entry of EmojiTextUtils.EMOTICONS, in
 * that map's insertion order, then a delete key. Each key's click handler reads the listener field
 * at tap time, so the listener can be set or replaced after construction, and taps before that do
 * nothing.
 */
package com.quararen.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

/**
 * A grid of the emoticons of {@link EmojiTextUtils} and a delete key; a tap hands the emoticon's
 * tag (or "/DEL") to the listener.
 */
public class EmoticonPickerView extends GridLayout {

    private EmoticonListener listener;

    public EmoticonPickerView(Context context) {
        this(context, null);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(7);
        for (String tag : EmojiTextUtils.EMOTICONS.keySet()) {
            addKey(EmojiTextUtils.EMOTICONS.get(tag), tag);
        }
        addKey("删除", "/DEL");
    }

    private void addKey(String label, String value) {
        TextView key = new TextView(getContext());
        key.setText(label);
        key.setGravity(Gravity.CENTER);
        key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        // 44dp converted to pixels for this screen, used as both minimum width and height, so a
        // short glyph label still gets a key at least that large.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 44, getResources().getDisplayMetrics());
        key.setMinimumWidth(size);
        key.setMinimumHeight(size);
        // The tag or "/DEL", not the glyph, is what accessibility services read for the key.
        key.setContentDescription(value);
        key.setOnClickListener(v -> {
            if (listener != null) {
                listener.insertEmoticon(value);
            }
        });
        addView(key);
    }

    public void setEmoticonListener(EmoticonListener listener) {
        this.listener = listener;
    }
}
