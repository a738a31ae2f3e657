/*
 * Holds main-page UI state shared through a ViewModel: a bottom-bar visibility stream that posts
 * only when the requested state changes, and an unread-message flag stream.
 */
package com.renritix.videochat.main

import android.arch.lifecycle.MediatorLiveData
import android.arch.lifecycle.ViewModel

class MainPageExtraDataViewMode : ViewModel() {
    // Track the last posted state so the live data only emits on a change
    private var bottomBarShown = false
    private var bottomBarHidden = false

    /**
     * Both flags start false, so the first call posts whatever it gets; for example true, true,
     * false posts true and then false.
     */
    fun setBottomBarVisible(visible: Boolean) {
        if (visible) {
            if (!bottomBarShown) {
                bottomBarShown = true
                bottomBarHidden = false
                showHideBottomBarLiveData.value = true
            }
        } else {
            if (!bottomBarHidden) {
                bottomBarShown = false
                bottomBarHidden = true
                showHideBottomBarLiveData.value = false
            }
        }
    }

    val showHideBottomBarLiveData: MediatorLiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>()
    }

    val msgUnReadLiveData: MediatorLiveData<Boolean> by lazy {
        MediatorLiveData<Boolean>()
    }
}
