/*
 * Shows the end-of-call panel. show3 puts a CallingInfo, serialized to JSON, into the fragment
 * arguments and hosts the fragment inside a CommonDialogFragment. initView then parses that JSON
 * back into FinishViewModel, starts loading the bill and binds the layout. The buttons act on the
 * call's user: report them, blacklist them on the server and in NimManager, open a private chat,
 * or close. Closing always goes through the parent CommonDialogFragment.
 */
package com.renritix.videochat.module.video.finish

import android.os.Bundle
import android.support.v4.app.FragmentManager
import android.widget.Toast
import com.quararen.biz.resource.service.relation.BaseRelationServiceViewModel
import com.quararen.dialogs.CommonDialogFragment
import com.quararen.nim.NimManager
import com.quararen.router.Router
import com.quararen.router.RouteBuilder
import com.quararen.ut.json.JsonUtils
import com.gallania.base.BaseBindFragment
import com.renritix.videochat.module.video.R
import com.renritix.videochat.module.video.callbinding.AnchorCallFinishBinding
import vchat.core.chat.CallingInfo
import vchat.core.user.RelationBlackRequest
import vchat.core.user.RelationReportRequest

/**
 * 通话结束弹窗
 */
class CallFinishDialog : BaseBindFragment<AnchorCallFinishBinding>() {

    /**
     * Shared with the layout through binding.viewModel; the click handlers read the call info
     * from it.
     */
    val viewModel by lazy { getViewModel(FinishViewModel::class.java) }

    /**
     * Sends the report and blacklist requests. It is created lazily, on the first click that uses
     * it.
     */
    private val relationViewModel by lazy { getViewModel(BaseRelationServiceViewModel::class.java) }


    override fun getLayoutId() = R.layout.video_dialog_anchor_call_finish

    override fun initView(savedInstanceState: Bundle?) {
        // The call info is set before loadBillInfo runs and before the layout is bound, so both
        // start with it in place.
        viewModel.callingInfoLiveData.set(JsonUtils.fromJson(arguments?.getString(callingInfoKey), CallingInfo::class.java))
        viewModel.observeResults(this, null)
        viewModel.loadBillInfo()
        binding.viewModel = viewModel

        // If the call info or its user is null, nothing happens. Reports use reason id 0. The
        // toast appears as soon as the request is issued, not after a response. Unlike the other
        // buttons, this one leaves the panel open.
        binding.reportButton.setOnClickListener {
            //举报
            viewModel.callingInfoLiveData.get()?.user?.let { user ->
                var reportRequest = RelationReportRequest.Builder()
                        .setBigvId(user.uid)
                        .setReasonId(0)
                        .build()
                relationViewModel.requestReport(reportRequest)
                activity?.let {
                    Toast.makeText(it, "举报成功", Toast.LENGTH_SHORT).show()

                }
            }

        }
        // setAction(true) marks this as adding to the blacklist. The same uid, as a string, is
        // also added to NimManager's blacklist. The panel closes even when no user is present.
        binding.blacklistButton.setOnClickListener {
            //拉黑
            viewModel.callingInfoLiveData.get()?.user?.let { user ->
                var blackRequest = RelationBlackRequest.Builder()
                        .setTargetId(user.uid)
                        .setAction(true)
                        .build()
                relationViewModel.requestBlack(blackRequest)
                NimManager.addToBlacklist(user.uid.toString(), true, null)
                activity?.let {
                    Toast.makeText(it, "拉黑成功", Toast.LENGTH_SHORT).show()
                }

            }
            dismissDialog()
        }
        // Opens the /im/detail route with the user's uid as the account. The panel then closes
        // whether or not a user was found.
        binding.privateMessageButton.setOnClickListener {
            //私信
            viewModel.callingInfoLiveData.get()?.user?.let { user ->
                //跳转私信详情页
                Router.navigate(context,
                        RouteBuilder("/im/detail")
                                .withString("account", user.uid.toString())
                )
            }
            dismissDialog()
        }
        binding.closeButton.setOnClickListener {
            dismissDialog()
        }
    }

    /**
     * This fragment is shown inside a CommonDialogFragment, so it asks that parent to close
     * instead of removing itself.
     */
    private fun dismissDialog() {
        CommonDialogFragment.dismissParentDialog(this)

    }


    companion object {

        /**
         * Same key for writing in createDialog and reading in initView.
         */
        private const val callingInfoKey = "KEY_CALLING_INFO"

        /**
         * Private so that callers go through show3, which ensures the arguments carry the call
         * info.
         */
        @JvmStatic
        private fun createDialog(callingInfo: CallingInfo): CallFinishDialog {
            val dialog = CallFinishDialog()
            val bundle = Bundle()
            // CallingInfo goes into the arguments as JSON and is parsed back in initView.
            bundle.putString(callingInfoKey, JsonUtils.toJson(callingInfo))
            dialog.arguments = bundle
            return dialog
        }

        /**
         * Builds a default CommonDialogFragment, embeds a new CallFinishDialog in it and shows it
         * on fm. It returns the wrapper so the caller can keep hold of the dialog.
         */
        @JvmStatic
        fun show3(fm: FragmentManager, callingInfo: CallingInfo): CommonDialogFragment {
            return CommonDialogFragment.CommonDialogBuilder().build().showWithFragment(fm, createDialog(callingInfo))
        }
    }


}
