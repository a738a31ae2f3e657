// Stand-in for "ibanner" (com.ibanner), a banner library that the registry does not serve and
// that could not be identified. Only the members the app calls, written from its callers.
package com.ibanner.view;

import android.view.View;
import android.view.ViewGroup;

/** Makes one indicator view per banner page and shows which page is current. */
public interface IndicatorViewAdapter {

    View getIndicatorView(int index, ViewGroup parent);

    /** The current page became index; last is the previous page's indicator view. */
    void onIndicatorChanged(int index, View last, View current);
}
