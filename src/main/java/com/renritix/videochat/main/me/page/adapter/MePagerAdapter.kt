/*
 * Supplies two pager tabs. Each position maps to a fragment and a title at the same index in two
 * parallel lists.
 */
package com.renritix.videochat.main.me.page.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.renritix.videochat.main.me.page.CollectionFragment
import com.renritix.videochat.main.me.page.CollectionListFragment

class MePagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {
    private val titles = listOf("我喜欢的", "我的购买")
    /**
     * Both fragments are created once, with the adapter, and each getItem call returns the same
     * instance. titles must keep the same length and order, since getCount reads only this list.
     */
    private var fragments = mutableListOf<Fragment>(CollectionFragment(), CollectionListFragment())

    public override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        // A position outside 0..1 throws IndexOutOfBoundsException.
        return titles[position]
    }

}
