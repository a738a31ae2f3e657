/*
 * Feeds the ranking ViewPager five RankingListFragment pages, all built when the adapter is
 * created, with codes 1 to 4 followed by -1 for the followed list.
 */
package com.renritix.videochat.main.ranking.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.renritix.videochat.main.ranking.RankingListFragment

internal class RankingPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager) {

    private var fragments =
        mutableListOf<Fragment>(
            RankingListFragment.newInstance(
                1
            ),
            RankingListFragment.newInstance(
                2
            ),
            RankingListFragment.newInstance(
                3
            ),
            RankingListFragment.newInstance(
                4
            ),
            RankingListFragment.newInstance(
                -1
            )
        )

    override fun getCount(): Int {
        return fragments.size
    }

    /**
     * Returns the same pre-built instance on each call; a position outside 0..4 throws
     * IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }
}
