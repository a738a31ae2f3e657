/*
 * Shows the end-of-call screen inside a CommonDialogFragment, where the user rates the call as
 * liked or disliked, picks comment tags, sends the comment or reports the other party. `show`
 * passes the CallingInfo as JSON in the fragment arguments, and `initView` parses it back into
 * FinishViewModel before anything else runs. The view model then loads the bill and the tags, and
 * calls back into `showMessage` and `onFinish` through `observeResults`. The view model's `isBad`,
 * `goodTags`, `badTags` and `selectedTagIds` hold the rating state that the radio group, the tag
 * layout and `sendComment` all read or change. Opening the screen also requests the coin balance
 * and stores it in SessionStore.
 */
package com.renritix.videochat.module.video.finish

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.quararen.biz.resource.SessionStore
import com.quararen.biz.resource.service.coin.CoinServiceViewModel
import com.quararen.biz.resource.service.relation.BaseRelationServiceViewModel
import com.quararen.dialogs.CommonDialogFragment
import com.quararen.ut.json.JsonUtils
import com.quararen.viewmodel.callback.SuccessObserver
import com.gallania.base.BaseBindFragment
import com.renritix.videochat.module.video.R
import com.renritix.videochat.module.video.callbinding.UserCallFinishBinding
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagAdapter
import io.reactivex.Observable
import vchat.core.chat.CallingInfo
import vchat.core.metadata.VTag
import vchat.core.rich.CoinGetRequest
import vchat.core.rich.CoinGetResponse
import vchat.core.user.RelationReportRequest

class FinishDialogFragment : BaseBindFragment<UserCallFinishBinding>(), FinishCallback {

    val viewModel: FinishViewModel
            by lazy { getViewModel(FinishViewModel::class.java) }
    private val relationViewModel: BaseRelationServiceViewModel
            by lazy { getViewModel(BaseRelationServiceViewModel::class.java) }
    private val coinViewModel: CoinServiceViewModel
            by lazy { getViewModel(CoinServiceViewModel::class.java) }

    override fun getLayoutId(): Int = R.layout.video_dialog_user_call_finish

    /**
     * The calling info is stored before `observeResults` and the loads run, and every listener is
     * attached before the `check` call near the end.
     */
    override fun initView(savedInstanceState: Bundle?) {
        viewModel.callingInfoLiveData
                .set(
                        JsonUtils.fromJson(
                                arguments?.getString(CALLING_INFO_KEY),
                                CallingInfo::class.java
                        )
                )
        viewModel.observeResults(this, this)
        viewModel.loadBillInfo()
        viewModel.loadCommentTags()

        binding.viewModel = viewModel

        binding.closeButton.setOnClickListener {
            onFinish()
        }
        // Switching the rating installs a new adapter for the other tag list, so the selected ids
        // are cleared to match. `isBad` tells the select listener which list its positions point
        // into.
        binding.likeGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rb_like) {
                binding.flowLayout.adapter =
                        CallTagAdapter(viewModel.goodTags)
            } else {
                binding.flowLayout.adapter =
                        CallTagAdapter(viewModel.badTags)
            }
            viewModel.isBad = checkedId == R.id.rb_dislike
            viewModel.selectedTagIds.clear()
        }

        // The id set is rebuilt from the full position set on each change, so deselected tags drop
        // out. The size checks skip any position past the current list, for example position 3
        // when there are only three bad tags.
        binding.flowLayout.setOnSelectListener { selectPosSet ->
            viewModel.selectedTagIds.clear()
            for (integer in selectPosSet) {
                if (viewModel.isBad && viewModel.badTags.size > integer) {
                    viewModel.selectedTagIds.add(viewModel.badTags[integer].id)
                } else if (!viewModel.isBad && viewModel.goodTags.size > integer) {
                    viewModel.selectedTagIds.add(viewModel.goodTags[integer].id)
                }

            }
        }

        // On each emission of `commitSource`, the adapter is rebuilt from the tag list for
        // whichever rating button is checked at that moment.
        Observable.create(viewModel.commitSource)
                .subscribe {

                    if (binding.likeGroup.checkedRadioButtonId == R.id.rb_like) {
                        binding.flowLayout.adapter =
                                CallTagAdapter(viewModel.goodTags)
                    } else {
                        binding.flowLayout.adapter =
                                CallTagAdapter(viewModel.badTags)

                    }
                }
        binding.okButton.setOnClickListener {
            viewModel.sendComment()
        }

        binding.reportButton.setOnClickListener {
            // Nothing is sent when there is no anchor.
            viewModel.callingInfoLiveData.get()?.bigv?.user?.let {
                // The report carries the other party's uid with reason id 0.
                val builder = RelationReportRequest.Builder()
                builder.setBigvId(it.uid)
                builder.setReasonId(0)
                val request = builder.build()
                relationViewModel.requestReport(request)
                // The toast appears as soon as the request is made and does not wait for any
                // result.
                activity?.let {
                    val toast = Toast.makeText(it, "举报成功", Toast.LENGTH_SHORT)
                    toast.show()
                }
            }

        }

        // If `rb_like` is not already checked, this fires the listener above, which installs the
        // good-tag adapter and sets `isBad` to false.
        binding.likeGroup.check(R.id.rb_like)

        // Null responses are ignored. Only non-null coin info replaces the value in SessionStore.
        coinViewModel.getCoinLiveData().observe(this, SuccessObserver<CoinGetResponse>({ response ->
            response?.let {
                SessionStore.setCoinInfo(it)
            }
        }))
        val request = CoinGetRequest.Builder()
                .setUid(SessionStore.getUid())
                .build()
        coinViewModel.requestGet(request)
    }

    override fun showMessage(msg: CharSequence) {
        context?.apply {
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Closes the hosting dialog. The close button calls this, and so does the view model through
     * the FinishCallback.
     */
    override fun onFinish() {
        CommonDialogFragment.dismissParentDialog(this)
    }

    companion object {

        private const val CALLING_INFO_KEY = "KEY_CALLING_INFO"

        /**
         * The returned dialog lets the caller keep a handle on, or dismiss, the end-of-call
         * screen.
         */
        @JvmStatic
        fun show(
                fm: FragmentManager, callingInfo: CallingInfo): CommonDialogFragment {
            return CommonDialogFragment.CommonDialogBuilder().build().showWithFragment(
                    fm,
                    newInstance(callingInfo)
            )
        }

        @JvmStatic
        private fun newInstance(callingInfo: CallingInfo): FinishDialogFragment {
            val fragment =
                    FinishDialogFragment()
            val bundle = Bundle()
            // The calling info is stored as JSON in the arguments so it is restored with the
            // fragment. The key must match the read in initView.
            bundle.putString(CALLING_INFO_KEY, JsonUtils.toJson(callingInfo))
            fragment.arguments = bundle
            return fragment
        }

    }

    /**
     * Draws each tag as a TextView with its name trimmed. A null tag keeps the text it was
     * inflated with.
     */
    class CallTagAdapter(data: List<VTag>?) : TagAdapter<VTag>(data) {
        override fun getView(parent: FlowLayout?, position: Int, t: VTag?): View {
            val view = LayoutInflater.from(parent?.context)
                    .inflate(R.layout.video_view_tag, parent, false)
            // The root of `video_view_tag` must be a TextView, or this cast throws.
            val tv = view as TextView
            t?.let {
                tv.text = it.name.trim()
            }
            return tv
        }

        override fun onSelected(position: Int, view: View?) {
            val t = getItem(position)
            view?.let {
                // `mutate` gives this view its own drawable state, so recoloring it does not
                // change other views that share the background. A color of 0 keeps the existing
                // fill. Otherwise the int becomes hex, so 0xFFFF0000 turns into `#ffff0000` and is
                // parsed as ARGB. A value like 0x00FF00 turns into `#ff00`, which does not parse,
                // and the exception is swallowed, leaving the fill unchanged.
                val drawable = it.background.mutate() as GradientDrawable
                try {
                    if (t.color != 0) {
                        drawable.setColor(Color.parseColor("#" + Integer.toHexString(t.color)))
                    }
                } catch (e: Exception) {
                }
            }
            super.onSelected(position, view)
        }

        override fun unSelected(position: Int, view: View?) {
            view?.let {
                // On deselection the fill is reset to the fixed color `#d9d9d9`.
                val drawable = it.background as GradientDrawable
                try {
                    drawable.setColor(Color.parseColor("#d9d9d9"))
                } catch (e: Exception) {
                }
            }
            super.unSelected(position, view)
        }
    }
}
