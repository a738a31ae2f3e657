package listener;

import android.view.View;

/**
 * Told about a press of a repeating view: the first click, then each repeat while it is held.
 */
public interface RepeatListener {

    void onClick(View view, int clickCount);

    void onRepeat(View view, long repeatInterval, int clickCount);
}
