/*
 * Supplies a two-page pager of intimacy ranking fragments for one bigVid, day ranking first and
 * week ranking second.
 */
package com.renritix.module.anchor.adapter

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.renritix.module.anchor.page.IntimacyRankingFragment
import vchat.core.metadata.RankType

class RankPagerAdapter(val bigVid: Int, fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager) {
    /**
     * Both fragments are created once with the adapter, and getItem returns these same instances
     * by position.
     */
    private val fragments = listOf(
        IntimacyRankingFragment.newInstance(RankType.DAY.code, bigVid),
        IntimacyRankingFragment.newInstance(RankType.WEEK.code, bigVid)
    )
    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
