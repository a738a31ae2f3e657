/*
 * Posts runnables either through a wrapped View's own post queue or through one main-looper
 * Handler shared by all instances. A flag that starts false picks the route, and enableViewPosting
 * and disableViewPosting toggle it.
 */
package com.gallania.base.widget.decoration;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class ViewPoster {
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    public static ViewPoster create(View view) {
        return new ViewPoster(view);
    }

    private boolean viewPosting;
    private View view;

    public ViewPoster(View view) {
        this.view = view;
    }

    public void post(Runnable runnable) {
        if (viewPosting) {
            view.post(runnable);
        } else {
            MAIN_HANDLER.post(runnable);
        }
    }

    public void enableViewPosting() {
        viewPosting = true;
    }

    public void disableViewPosting() {
        viewPosting = false;
    }

    public boolean isViewPosting() {
        return viewPosting;
    }
}
