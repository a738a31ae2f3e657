/*
 * Hosts the collection pages: it inflates frament_private_collection, puts a MePagerAdapter on the
 * view pager and binds the tab layout to that pager so the selected tab and the visible page stay
 * in step.
 */
package com.renritix.videochat.main.me.page

import android.os.Bundle
import android.view.View
import com.gallania.base.BaseFragment
import com.renritix.videochat.R
import com.renritix.videochat.main.me.page.adapter.MePagerAdapter
import kotlinx.android.synthetic.main.frament_private_collection.*

class CollectionTabFragment : BaseFragment() {

    override fun getLayoutId(): Int {
        return R.layout.frament_private_collection
    }

    override fun onCreateData(savedInstance: Bundle?) {
    }

    override fun onRestoreState(savedInstance: Bundle?) {
    }

    override fun initView(rootView: View?) {
        var mePagerAdapter: MePagerAdapter? = null
        // childFragmentManager makes the page fragments children of this fragment rather than of
        // the activity.
        mePagerAdapter = MePagerAdapter(childFragmentManager)
        vp_collect_page.adapter = mePagerAdapter
        tab_collection.setupWithViewPager(vp_collect_page)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
