package com.quararen.ut.keyboard;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Watches a root view's visible height to tell when the soft keyboard closes, and tells the
 * registered listeners.
 */
public class KeyboardHelper implements ViewTreeObserver.OnGlobalLayoutListener {
    private static final List<KeyboardListener> listeners = new CopyOnWriteArrayList<>();

    private final View rootView;
    private int keyboardHeight;

    public KeyboardHelper(View rootView) {
        this.rootView = rootView;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    /** Stops watching the root view. */
    public void release() {
        rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    public static void addListener(KeyboardListener listener) {
        listeners.add(listener);
    }

    public static void removeListener(KeyboardListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        rootView.getWindowVisibleDisplayFrame(visible);
        int screenHeight = rootView.getRootView().getHeight();
        int covered = screenHeight - visible.bottom;
        // Less than a quarter of the screen covered is taken for system bars, not a keyboard.
        boolean open = covered > screenHeight / 4;
        if (open) {
            keyboardHeight = covered;
        } else if (keyboardHeight > 0) {
            int closedHeight = keyboardHeight;
            keyboardHeight = 0;
            for (KeyboardListener listener : listeners) {
                listener.onKeyboardClosed(closedHeight);
            }
        }
    }

    public interface KeyboardListener {
        void onKeyboardClosed(int keyboardHeight);

        void onPanelClosedEvent();
    }
}
