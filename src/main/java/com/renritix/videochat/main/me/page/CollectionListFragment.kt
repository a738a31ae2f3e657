/*
 * Shows Video items in a two-column grid on top of RecyclerRefreshFragment, which calls
 * createAdapter and createLayoutManager. createAdapter delegates to createCollectionAdapter, which
 * builds a new CollectAdapter on every call and stores that instance in collectionAdapter.
 */
package com.renritix.videochat.main.me.page

import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gallania.base.RecyclerRefreshFragment
import com.gallania.base.adapter.BaseBindingAdapter
import com.renritix.videochat.main.me.page.adapter.CollectAdapter
import vchat.core.metadata.Video

class CollectionListFragment : RecyclerRefreshFragment<Video>() {

    /**
     * Assigned only inside createCollectionAdapter; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var collectionAdapter: CollectAdapter

    override fun createAdapter(): BaseQuickAdapter<Video, *> {
        return createCollectionAdapter()
    }

    fun createCollectionAdapter(): BaseBindingAdapter<Video, *> {
        collectionAdapter = CollectAdapter()

        return collectionAdapter
    }

    override fun createLayoutManager(): RecyclerView.LayoutManager {
        return GridLayoutManager(context, 2)
    }

    override fun fetchData3(page: Int) {
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

}
