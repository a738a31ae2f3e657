/*
 * Feeds six recommend tabs to a ViewPager: follow, hot and new, then level fragments for 3, 4 and
 * 5. The fragments are built once, when the adapter is created, and returned by position, so
 * getItem hands back the same instance each time.
 */
package com.renritix.videochat.main.recommend.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.renritix.videochat.main.recommend.RecommendFollowFragment
import com.renritix.videochat.main.recommend.RecommendHotFragment
import com.renritix.videochat.main.recommend.RecommendLevelFragment
import com.renritix.videochat.main.recommend.RecommendNewFragment

class RecommendPagerAdapter(fragmentManager: FragmentManager) : FragmentPagerAdapter(fragmentManager) {

    /**
     * The order here sets the tab positions, e.g. position 1 is the hot list and position 3 is
     * level 3.
     */
    private val fragments = listOf(
            RecommendFollowFragment(),
            RecommendHotFragment(),
            RecommendNewFragment.newInstance(),

            RecommendLevelFragment.newInstance(3),
            RecommendLevelFragment.newInstance(4),
            RecommendLevelFragment.newInstance(5)
    )

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
