// Stand-in for "ibanner" (com.ibanner), a banner library that the registry does not serve and
// that could not be identified. Only the members the app calls, written from its callers.
package com.ibanner.holder;

import android.content.Context;
import android.view.View;

/** Makes and fills the view of one banner page. Callers fill it through updateUI or bind. */
public interface Holder<T> {

    View createView(Context context);

    default void updateUI(Context context, int index, T data) {
        bind(context, index, data);
    }

    default void bind(Context context, int index, T data) {
    }
}
