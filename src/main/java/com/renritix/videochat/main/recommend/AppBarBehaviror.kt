/*
 * Watches vertical nested scrolling and turns a running scroll total into a bottom-bar visibility
 * flag on MainPageExtraDataViewMode. It never writes to consumed, so the scrolling view still gets
 * the full distance.
 */
package com.renritix.videochat.main.recommend

import android.content.Context
import android.support.design.widget.CoordinatorLayout
import android.support.v4.view.ViewCompat
import android.util.AttributeSet
import android.view.View
import com.quararen.viewmodel.getViewModel
import com.renritix.videochat.main.MainPageExtraDataViewMode

class AppBarBehaviror(context: Context, attrs: AttributeSet?) :
    CoordinatorLayout.Behavior<View>(context, attrs) {

    constructor(context: Context) : this(context, null)

    /**
     * Running sum of vertical pre-scroll distance in pixels, floored at 0 so scrolling back past
     * the top never leaves a negative total.
     */
    private var scrollOffset = 0

    override fun onStartNestedScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        directTargetChild: View,
        target: View,
        nestedScrollAxes: Int,
        type: Int
    ): Boolean {
        // Only vertical scrolls are accepted; returning false means onNestedPreScroll is not
        // called for that gesture.
        return nestedScrollAxes and ViewCompat.SCROLL_AXIS_VERTICAL != 0
    }

    override fun onNestedPreScroll(
        coordinatorLayout: CoordinatorLayout,
        child: View,
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        scrollOffset+=dy
        if(scrollOffset<0){
            scrollOffset=0
        }
        // Example: with a child height of 150, three scrolls of dy 60 give a total of 180, so the
        // bar is hidden. One scroll of dy -30 then shows it at once and leaves the total at 150.
        if(dy>0){
            //向下滑动：
            if(scrollOffset>=child.height) {
                getViewModel(
                    child,
                    MainPageExtraDataViewMode::class.java
                ).setBottomBarVisible(false)
            }
        }else if(dy<0){
            //向上滑动：
            getViewModel(
                child,
                MainPageExtraDataViewMode::class.java
            ).setBottomBarVisible(true)
        }
    }
}
