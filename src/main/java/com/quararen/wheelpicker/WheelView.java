/*
 * Shows strings as a scrolling wheel: setItemsAndSelection builds offset blank rows, one row per
 * item and offset more blank rows, and sizes the view to 2×offset+1 rows. Scrolling maps scrollY
 * to the nearest item and recolours the rows. After a touch ends, a poll waits for the scroll to
 * stop, snaps to that row and then notifies the listener.
 */
package com.quararen.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of texts: offset rows show above and below the selected one, which sits
 * between two lines in the focus colour. A scroll settles on the nearest row and reports it.
 */
public class WheelView extends ScrollView {
    private final LinearLayout rows;
    private final Paint linePaint = new Paint();
    private final List<String> items = new ArrayList<>();
    private int offset = 1;
    private int selectedIndex;
    /**
     * Row height in pixels, taken from the first row; it stays 0 until items are set, and the
     * scroll and draw code check for that before using it.
     */
    private int itemHeight;
    private float textSize = 16;
    private int textColorNormal = 0xffbbbbbb;
    private int textColorFocus = 0xff0288ce;
    private boolean lineVisible = true;
    private OnWheelViewListener listener;

    public WheelView(Context context) {
        super(context);
        setVerticalScrollBarEnabled(false);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
        linePaint.setColor(textColorFocus);
        linePaint.setStrokeWidth(2);
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public void setTextColor(int normal, int focus) {
        textColorNormal = normal;
        textColorFocus = focus;
    }

    public void setLineVisible(boolean lineVisible) {
        this.lineVisible = lineVisible;
    }

    public void setLineColor(int lineColor) {
        linePaint.setColor(lineColor);
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public void setItems(List<String> list) {
        setItemsAndSelection(list, 0);
    }

    public void setItemsAndSelection(List<String> list, int index) {
        List<String> copy = new ArrayList<>(list);
        items.clear();
        items.addAll(copy);
        rows.removeAllViews();
        // Blank rows let the first and last items reach the middle slot: with offset 1, item 0 is
        // child 1 and is centred at scrollY 0.
        for (int i = 0; i < offset; i++) {
            rows.addView(row(""));
        }
        for (String item : items) {
            rows.addView(row(item));
        }
        for (int i = 0; i < offset; i++) {
            rows.addView(row(""));
        }
        TextView first = (TextView) rows.getChildAt(0);
        // Measured unspecified because the row isn't laid out yet; all rows share padding and text
        // size, so the first one gives the common height.
        first.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        itemHeight = first.getMeasuredHeight();
        if (getLayoutParams() != null) {
            // Only set once the wheel has layout params from a parent; for example, offset 2 makes
            // the wheel five rows tall.
            getLayoutParams().height = itemHeight * (offset * 2 + 1);
        }
        // Clamps the index into the list; an empty list gives min(index, -1), then max with 0, so
        // 0.
        select(Math.max(0, Math.min(index, items.size() - 1)), false);
        final int y = selectedIndex * itemHeight;
        // Posted so the scroll runs after layout, when the content is tall enough to scroll that
        // far.
        post(new Runnable() {
            @Override
            public void run() {
                scrollTo(0, y);
            }
        });
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    private TextView row(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        tv.setSingleLine(true);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        int padding = (int) (15 * getResources().getDisplayMetrics().density);
        tv.setPadding(padding, padding / 2, padding, padding / 2);
        return tv;
    }

    private void select(int index, boolean notify) {
        selectedIndex = index;
        // Highlights child index+offset, the row in the middle slot; reporting is guarded by index
        // < items.size(), which covers the empty list.
        for (int i = 0; i < rows.getChildCount(); i++) {
            ((TextView) rows.getChildAt(i)).setTextColor(i == index + offset ? textColorFocus : textColorNormal);
        }
        if (notify && listener != null && index < items.size()) {
            listener.onSelected(true, index, items.get(index));
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (itemHeight > 0) {
            // Picks the nearest row: with 48 px rows, scrollY 70 gives 1.46, so row 1, and 73
            // gives 1.52, so row 2; the result is clamped to the items. Here it only recolours;
            // reporting waits for settle.
            int index = Math.max(0, Math.min(Math.round((float) t / itemHeight), items.size() - 1));
            if (index != selectedIndex) {
                select(index, false);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            // Settle then polls the scroll position until it stops moving.
            postDelayed(settle, 100);
        }
        return handled;
    }

    /** Once the fling has stopped, snaps to the nearest row and reports it. */
    private final Runnable settle = new Runnable() {
        // Holds -1 between polls, so the first run always waits another 50 ms before deciding; the
        // scroll counts as stopped once two reads 50 ms apart agree.
        private int lastY = -1;

        @Override
        public void run() {
            int y = getScrollY();
            if (y != lastY) {
                lastY = y;
                postDelayed(this, 50);
                return;
            }
            lastY = -1;
            // selectedIndex already follows the rounded scroll position, so this snaps to that row
            // and reports it.
            smoothScrollTo(0, selectedIndex * itemHeight);
            select(selectedIndex, true);
        }
    };

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        if (lineVisible && itemHeight > 0) {
            // Adding scrollY keeps the two lines fixed on screen around the middle slot, which
            // sits offset rows from the top.
            int top = getScrollY() + itemHeight * offset;
            canvas.drawLine(0, top, getWidth(), top, linePaint);
            canvas.drawLine(0, top + itemHeight, getWidth(), top + itemHeight, linePaint);
        }
    }

    public interface OnWheelViewListener {
        void onSelected(boolean selected, int selectedIndex, String item);
    }
}
