/*
 * Shows the anchor_fragment_video layout; initView and onRefresh have empty bodies, so the
 * fragment sets nothing up and a refresh does nothing. It keeps a cache of views looked up by id
 * for the current view, filled by findCachedView and emptied when the view is destroyed.
 */
package com.renritix.module.anchor.video

import android.os.Bundle
import android.view.View
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.gallania.base.BaseBindFragment
import com.renritix.module.anchor.R
import com.renritix.module.anchor.databinding.VideoFragmentBinding

class VideoFragment : BaseBindFragment<VideoFragmentBinding>(), OnRefreshListener {
    companion object Factory {
        fun create() = VideoFragment()
    }

    override fun getLayoutId(): Int = R.layout.anchor_fragment_video

    override fun initView(bundle: Bundle?) {

    }

    override fun onRefresh(refreshLayout: RefreshLayout?) {

    }

    private var viewCache: HashMap<Int, View>? = null

    /**
     * Returns the cached view, or finds it in view and caches it; null when there is no view or no
     * such id.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        val viewCache = viewCache as HashMap<Int, View>
        return viewCache[id] ?: view?.findViewById<View>(id)?.apply { viewCache[id] = this }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptied with the view so that no cached lookup outlives its layout.
        clearViewCache()
    }

    fun clearViewCache() {
        if (viewCache != null) viewCache?.clear()
    }
}
