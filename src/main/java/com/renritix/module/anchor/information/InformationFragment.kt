/*
 * Shows a BigV's information header above a paged list of comments on that BigV. create packs the
 * BigV into the arguments as JSON, and initWithBundle restores it into bigV. initView then gets
 * the InformationViewModel, binds it with that BigV, registers this fragment as its callback and
 * starts the first refresh. The view model reports back through the InformationCallback methods: a
 * refresh replaces the adapter's data and a load more appends to it. The header binding reads the
 * view model's observable fields, and tapping its evaluate layout opens AnchorEvaluateActivity
 * with the current BigVExt.
 */
package com.renritix.module.anchor.information

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quararen.imageloader.Images
import com.quararen.imageloader.config.ScaleType
import com.quararen.ut.ImageUrlUtils
import com.quararen.ut.json.JsonUtils
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.gallania.base.BaseBindFragment
import com.gallania.base.adapter.BaseBindingAdapter
import android.databinding.ViewDataBinding
import com.gallania.base.adapter.BindingViewHolder
import com.renritix.module.anchor.R
import com.renritix.module.anchor.databinding.AnchorLayoutInformationBinding
import com.renritix.module.anchor.databinding.AnchorRvItemClientEvaluateBinding
import com.renritix.module.anchor.databinding.InformationFragmentBinding
import com.renritix.module.anchor.page.AnchorEvaluateActivity
import vchat.core.bigv.BigVCommentElement
import vchat.core.metadata.BigV
import vchat.core.metadata.BigVExt

class InformationFragment : BaseBindFragment<InformationFragmentBinding>(), OnRefreshListener, InformationCallback {

    companion object Factory {
        @JvmStatic
        fun create(bigVInfo: BigV?): InformationFragment {
            return InformationFragment().apply {
                val b = Bundle()
                // The BigV travels as JSON under KEY_BIGV_INFO. initWithBundle parses it back with
                // the same key.
                b.putString("KEY_BIGV_INFO", JsonUtils.toJson(bigVInfo))
                arguments = b
            }
        }
    }


    /**
     * Set from the arguments in initWithBundle or by updateBigV; initView passes it to the view
     * model.
     */
    var bigV: BigV? = null
    var viewModel: InformationViewModel? = null
    /**
     * Held by the fragment, not the view, so it persists when the view is recreated; bindHeader's
     * parent check keeps its header from being added twice.
     */
    val adapter = CommentAdapter()

    /**
     * Before initView the view model is null and only the field changes. bind() later pushes that
     * field into the view model, and initView's refresh loads the comments.
     */
    fun updateBigV(bigV: BigV) {
        this.bigV = bigV
        viewModel?.bigVLiveData?.set(bigV)
        // the <fragment> in the profile layout gets its BigV only here, so its comments load now
        viewModel?.refresh()
    }

    /**
     * Before initView the view model is null, so the value is dropped and not stored anywhere
     * else.
     */
    fun postBigVExt(ext: BigVExt) {
        viewModel?.bigVExtLiveData?.set(ext)
    }

    /**
     * Inflated on first use and then reused; its root becomes the adapter's header view.
     */
    val headerBinding by lazy { AnchorLayoutInformationBinding.inflate(layoutInflater, null, false) }

    override fun getLayoutId(): Int = R.layout.anchor_fragment_infomation

    override fun initWithBundle(bundle: Bundle?) {
        super.initWithBundle(bundle)
        // A missing key leaves bigV as it was, for example a value already set by updateBigV.
        bundle?.getString("KEY_BIGV_INFO")?.also {
            bigV = JsonUtils.fromJson(it, BigV::class.java)
        }
    }

    override fun initView(bundle: Bundle?) {
        // The callback is set after bind and before refresh because the observers that bind
        // registers call it, and it is lateinit in the view model.
        viewModel = getViewModel(InformationViewModel::class.java)
        viewModel?.bind(this, bigV)
        viewModel?.callback = this
        binding.setViewModel(viewModel)
        // Requests the first page with cursor "0"; if the BigV has no user, no request is sent.
        viewModel?.refresh()
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // bindHeader reads viewModel, so it must run after viewModel is assigned.
        bindHeader()
        binding.recyclerView.adapter = adapter
        // Passing the RecyclerView lets the adapter call loadMore when the list is scrolled to its
        // end.
        adapter.setOnLoadMoreListener(object : BaseQuickAdapter.RequestLoadMoreListener {
            override fun onLoadMoreRequested() {
                viewModel?.loadMore()
            }
        }, binding.recyclerView)
    }

    private fun bindHeader() {
        headerBinding.setViewModel(viewModel)
        // The BigVExt is read at click time, so nothing opens while there is no context or the ext
        // has not arrived.
        headerBinding.userEvaluateLayout.setOnClickListener {
            context?.also { ct ->
                viewModel?.bigVExtLiveData?.get()?.also { ext ->
                    AnchorEvaluateActivity.start(ct, ext)
                }
            }

        }
        // Once added, the root keeps a parent, so it is added only on the first bindHeader call
        // for this binding.
        if (headerBinding.root.parent == null) adapter.addHeaderView(headerBinding.root)
    }

    /**
     * Swipe-to-refresh delegates to the view model, which ignores it while a request is in flight.
     */
    override fun onRefresh(refreshLayout: RefreshLayout?) {
        viewModel?.refresh()
    }

    override fun showComments() {
        // Replaces the whole list with the page just loaded.
        adapter.setNewData(viewModel?.commentResponse?.list)
    }

    override fun appendComments() {
        viewModel?.commentResponse?.list?.also {
            // the Collection overload appends the next page
            adapter.addData(it as Collection<BigVCommentElement>)
        }
        // Called even when the response has no list, so the adapter can ask for the next page
        // again.
        adapter.loadMoreComplete()
    }

    override fun showLoadMoreEnd() {
        // The view model calls this when a page came back shorter than the page size, which stops
        // further load-more requests.
        adapter.loadMoreEnd()
    }

    override fun showRefreshError() {
    }

    override fun showLoadMoreError() {
    }


    /**
     * Binds each BigVCommentElement to an anchor_rv_item_client_evaluate row.
     */
    class CommentAdapter : BaseBindingAdapter<BigVCommentElement, CommentAdapter.CommentViewHolder>(R.layout.anchor_rv_item_client_evaluate) {

        class CommentViewHolder(view: View?) : BindingViewHolder<BigVCommentElement, ViewDataBinding>(view) {
            override fun bindData(t: Any?) {
                // Each item is cast to a comment and goes through bindComment, so the avatar is
                // set before the base binding.
                bindComment(t as BigVCommentElement?)
            }

            fun bindComment(element: BigVCommentElement?) {
                // The avatar loads only when the comment has a portrait with a URL. Otherwise it
                // shows the default head.
                (binding as AnchorRvItemClientEvaluateBinding).avatar.setImageResource(R.drawable.default_head)
                element?.user?.portrait?.also {
                    // The URL is passed through ImageUrlUtils.formatUrl and then loaded into the
                    // avatar, fitted to its center.
                    it.url?.also { url ->
                        Images.with((binding as AnchorRvItemClientEvaluateBinding).avatar).load(ImageUrlUtils.formatUrl(url)).setScaleType(ScaleType.FIT_CENTER).into((binding as AnchorRvItemClientEvaluateBinding).avatar)
                    }
                }
                super.bindData(element)
            }

        }

    }

    /**
     * Maps view ids to views of the current view; it is created on the first lookup.
     */
    private var viewCache: HashMap<Int, View>? = null

    /**
     * Returns the cached view, or looks it up in view and caches a hit; it returns null when there
     * is no view or no such id, and misses are not cached.
     */
    fun findCachedView(id: Int): View? {
        if (viewCache == null) viewCache = HashMap()
        val viewCache = viewCache as HashMap<Int, View>
        return viewCache[id] ?: view?.findViewById<View>(id)?.apply { viewCache[id] = this }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Emptied with the view so that no lookup returns a view from a destroyed layout.
        clearViewCache()
    }

    fun clearViewCache() {
        if (viewCache != null) viewCache?.clear()
    }
}
