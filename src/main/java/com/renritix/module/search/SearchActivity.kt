/*
 * Search screen that shows a recommended-user list at first and switches to paged keyword search
 * results as the user types. On open it asks the view model for recommendations, and the proposal
 * observer shows them. Text changes are debounced for one second before requestSearch runs. The
 * search observer replaces the list on the first page (empty cursor) and appends on later pages.
 * cursor, keyword, inputText and isLoading are shared between the text watcher, the load-more
 * listener and the observers, and they decide whether a response is applied.
 */
package com.renritix.module.search

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quararen.biz.resource.SessionStore
import com.quararen.biz.resource.service.homepage.HomepageServiceViewModel
import com.quararen.viewmodel.callback.SuccessObserver
import com.gallania.base.BaseActivity
import com.renritix.module.search.R
import com.renritix.module.search.adapter.AnchorCardAdapter
import kotlinx.android.synthetic.main.search_activity.*
import vchat.core.bigv.HomepageProposalSearchRequest
import vchat.core.bigv.HomepageProposalSearchResponse
import vchat.core.bigv.HomepageSearchRequest
import vchat.core.bigv.HomepageSearchResponse
import vchat.core.metadata.BigV

@Route(path = "/search/search")
class SearchActivity : BaseActivity() {

    private lateinit var adapter: AnchorCardAdapter
    /**
     * An empty or null value means the next request is for the first page. Each applied search
     * response stores its cursor here.
     */
    var cursor: String? = null
    /**
     * Set only when a search response is applied, so load-more continues the last shown query, not
     * whatever is currently typed.
     */
    private var keyword: String = ""
    /**
     * True while the field is empty, so search responses that arrive after the user cleared the
     * text are ignored.
     */
    private var isLoading = false
    private var pageSize = 20
    /**
     * Recommended users from the proposal request. They are shown whenever the field is empty.
     */
    private val results: ArrayList<BigV> = ArrayList()
    private var inputText: String = ""

    private lateinit var searchViewModel: HomepageServiceViewModel

    override fun getLayoutId(): Int = R.layout.search_activity

    /**
     * Resets cursor so the response is treated as a new first page. requestSearch with an empty
     * cursor also clears the list before sending.
     */
    private var searchRunnable: Runnable = Runnable {
        inputText = searchEt.text.toString()
        cursor = ""
        requestSearch("", inputText)
    }

    override fun initViews() {
        searchViewModel = getViewModel(HomepageServiceViewModel::class.java)
        searchViewModel.searchLiveData2.observe(this, SuccessObserver<HomepageSearchResponse>({ t ->
            run {
                if (!isLoading && t != null) {
                    keyword = inputText
                    // 首页（空游标）替换列表，加载更多追加到列表后
                    if (TextUtils.isEmpty(cursor)) adapter.setNewData(t.list) else adapter.addData(t.list)
                    cursor = t.cursor
                    adapter.loadMoreComplete()
                    // 数据未满一页时，不在上拉刷新
                    if (t.list == null || t.list.size < pageSize) {
                        adapter.loadMoreEnd(true)
                    }
                }
            }
        }, { _ ->
            run {
                // Resets the load-more footer after a failure so the user can pull up to retry.
                adapter.loadMoreComplete()
            }
        }))

        searchViewModel.proposalSearchLiveData2.observe(this, SuccessObserver<HomepageProposalSearchResponse>({ t ->
            run {
                if (null != t) {
                    val bigVS: MutableList<BigV>? = t.list
                    if (null != bigVS) {
                        // Appends rather than replaces. The proposal request is sent only once,
                        // from initData.
                        results.addAll(bigVS)
                        updateResults(true)
                    }
                }
            }
        }))
    }

    override fun initData(bundle: Bundle?) {
        adapter = AnchorCardAdapter()
        recyRecommend.adapter = adapter
        recyRecommend.layoutManager = LinearLayoutManager(this)
        adapter.isUseEmpty(true)
        adapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener {
            // An empty keyword means no search result is shown, and the recommended list has no
            // further pages.
            if (TextUtils.isEmpty(keyword)) {
                adapter.loadMoreEnd(true)
            } else {
                // 加载更多
                requestSearch(cursor, keyword)
            }
        }, recyRecommend)
        searchEt.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Cancels any pending search, so each keystroke restarts the one-second delay.
                // Typing "abc" quickly sends one request.
                searchEt.removeCallbacks(searchRunnable)
                if (null == s || s.isEmpty()) {
                    keyword = ""
                    isLoading = true
                    updateResults(true)
                } else {
                    isLoading = false
                    searchEt.postDelayed(searchRunnable, 1000)
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        searchEt.setOnEditorActionListener { _, actionId, event ->
            run {
                // The send action or the Enter key searches at once instead of waiting for the
                // delay.
                if (actionId == EditorInfo.IME_ACTION_SEND ||
                        (null != event && event.keyCode == KeyEvent.KEYCODE_ENTER)) {
                    val keyword = searchEt.text.toString()
                    searchEt.removeCallbacks(searchRunnable)
                    if (!TextUtils.isEmpty(keyword)) {
                        searchEt.post(searchRunnable)
                    }
                    // Returning true consumes the action so the keyboard does not handle it
                    // further.
                    true
                } else false
            }
        }
        cancelBtn.setOnClickListener {
            finish()
        }

        val request = HomepageProposalSearchRequest.Builder()
                .setUid(SessionStore.getUserId())
                .build()
        // searchViewModel is lateinit and assigned in initViews, so initViews must have run before
        // this call.
        searchViewModel.requestProposalSearch(request)
    }

    override fun isToolbarEnabled(): Boolean {
        return false
    }

    /**
     * When hasData is true, shows the recommendations, with the label only if there are any. When
     * false, hides the label and empties the list while a new search runs.
     */
    private fun updateResults(hasData: Boolean) {
        if (hasData) {
            if (results.isEmpty()) {
                labelTv.visibility = View.GONE
            } else {
                labelTv.visibility = View.VISIBLE
            }

            adapter.setNewData(results)
        } else {
            labelTv.visibility = View.GONE
            adapter.setNewData(ArrayList())
        }
    }

    private fun requestSearch(cursor: String?, keyword: String) {
        // A blank keyword sends nothing, so the current list stays as it is.
        if (TextUtils.isEmpty(keyword)) {
            return
        }
        if(TextUtils.isEmpty(cursor)){
            updateResults(false)
        }
        val request = HomepageSearchRequest.Builder()
                .setKeyword(keyword)
                .setCursor(cursor)
                .setSize(pageSize)
                .build()
        // The reply is delivered through searchLiveData2 to the observer registered in initViews.
        searchViewModel.search2(request)
    }
}
