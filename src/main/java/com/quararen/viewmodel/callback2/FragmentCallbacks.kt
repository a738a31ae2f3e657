/*
 * Fragment lifecycle hooks with empty defaults, so an implementer overrides only the ones it
 * needs.
 */
package com.quararen.viewmodel.callback2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

interface FragmentCallbacks : BaseCallbacks {

    fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // By default this supplies no view of its own.
        return null
    }

    fun onViewStateRestored(savedInstanceState: Bundle?) {
    }

    fun onUserVisibilityChanged(isVisible: Boolean) {
    }

    fun onHiddenChanged(hidden: Boolean) {}

    fun onViewDestroyed() {
    }
}
