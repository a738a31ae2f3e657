/*
 * Supplies the three main-page tabs to a ViewPager from one fixed list of fragment instances, so
 * page positions map straight to list indices.
 */
package com.renritix.videochat.main

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import com.quararen.module.im.conversation.ConversationFragment
import com.renritix.videochat.main.me.MeFragment
import com.renritix.videochat.main.recommend.RecommendTabFragment

class MainPagerAdapter(fragmentManager: FragmentManager) :
    FragmentPagerAdapter(fragmentManager) {

    /**
     * Built once per adapter, and getItem hands back these same objects; the order must match
     * MainTabAdapter's icons.
     */
    var fragments = listOf<Fragment>(
        RecommendTabFragment(),
        ConversationFragment(),
        MeFragment()
    )

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

}
