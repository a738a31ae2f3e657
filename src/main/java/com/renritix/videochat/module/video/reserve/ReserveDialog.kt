/*
 * A routed ToastService that shows a centered reservation dialog with an avatar and close and
 * reserve buttons. It shows nothing unless the context is a FragmentActivity. The reserve button
 * sends a reserve request for the given bigv and current uid through the CallViewModel obtained
 * for that activity. Success shows a toast and dismisses the dialog. The close button only
 * dismisses.
 */
package com.renritix.videochat.module.video.reserve

import android.content.Context
import android.support.v4.app.FragmentActivity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.alibaba.android.arouter.facade.annotation.Route
import com.quararen.biz.resource.SessionStore
import com.quararen.biz.resource.service.call.CallViewModel
import com.quararen.dialogs.CommonDialogFragment
import com.quararen.toast.ToastUtils
import com.quararen.imageloader.Images
import com.quararen.imageloader.config.ScaleType
import com.quararen.ut.ImageUrlUtils
import com.quararen.viewmodel.callback.ToastObserver
import com.quararen.viewmodel.getViewModel
import com.gallania.base.route.ToastService
import com.renritix.videochat.module.video.R
import vchat.core.chat.CallReserveRequest

@Route(path = "/videoChat/dialog/reserve")
class ReserveDialog : ToastService {

    override fun show(context: Context, bigv: Int, url: String) {
        // The dialog needs a supportFragmentManager, so other contexts are silently ignored.
        if (context is FragmentActivity) {
            val inflate = LayoutInflater.from(context)
                .inflate(R.layout.video_dialog_reserve_bigv, null)
            val dialog = CommonDialogFragment.CommonDialogBuilder()
                .setGravity(Gravity.CENTER)
                .build()
                .showWithView(context.supportFragmentManager, inflate)
            val imageView = inflate.findViewById<ImageView>(R.id.iv_avatar)
            Images.with(imageView)
                .load(ImageUrlUtils.formatUrl(url))
                .setScaleType(ScaleType.FIT_CENTER)
                .into(imageView)
            // The !! throws if the inflated layout lacks this view.
            inflate.findViewById<View>(R.id.closeBtn)!!.setOnClickListener(CloseClickListener(dialog))
            inflate.findViewById<View>(R.id.reserveBtn)!!.setOnClickListener(ReserveClickListener(context, dialog, bigv))
        }
    }

    private class CloseClickListener(private val dialog: CommonDialogFragment) : View.OnClickListener {
        override fun onClick(v: View?) {
            dialog.dismiss()
        }

    }

    /**
     * Holds the dialog so the success callback can dismiss it.
     */
    private class ReserveClickListener(private val context: Context, private val dialog: CommonDialogFragment, private val bigv: Int) : View.OnClickListener {
        /**
         * Guards against adding another observer on repeated clicks, which would repeat the toast
         * for one success.
         */
        private var observing = false

        override fun onClick(v: View?) {
            getViewModel(context as FragmentActivity, CallViewModel::class.java).apply {
                if (!observing) {
                    observing = true
                    // Bound to the dialog's lifecycle, so the observer stops once the dialog is
                    // destroyed.
                    reserveLiveData2.observe(dialog, ToastObserver(context) {
                        ToastUtils.showToast(context, "预约成功")
                        dialog.dismiss()
                    })
                }
            }.requestReserve(CallReserveRequest.Builder().setBigv(bigv).setUid(SessionStore.getUid()).build())
        }

    }

    fun release(context: Context?) {

    }

    override fun init(context: Context?) {
    }
}
