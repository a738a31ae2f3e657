/*
 * Activity extensions that replace a fragment in a container and return it, and read the height of
 * the content root's first child.
 */
package com.gallania.base.ext

import android.app.Activity
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentActivity
import android.view.View
import android.view.ViewGroup

/**
 * Activity相关的扩展函数
 */

//替换Fragment
inline fun <T : Fragment> FragmentActivity.replaceFragment(containerId: Int, fragment: T): T {
    supportFragmentManager.beginTransaction().replace(containerId, fragment).commit()
    return fragment
}

fun Activity.getContentHeight(): Int? {
    // Yields null if the content view is not a ViewGroup or has no child.
    return (findViewById<View>(android.R.id.content) as? ViewGroup)?.getChildAt(0)?.height
}
