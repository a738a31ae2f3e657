/*
 * Shows a full-width share sheet anchored at the bottom with five social targets. Tapping one
 * requests storage permissions and, once they are granted, builds the content through
 * shareObjectFactory and passes it to UShare. The host must set shareObjectFactory first, because
 * a null factory or a null result makes the tap do nothing. The permission requester is created in
 * onStart, so taps only work after the dialog has started. The sheet closes on a share result,
 * error or cancel, or on the close button.
 */
package com.gallania.base.dialog

import android.Manifest
import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentActivity
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.Toast
import com.quararen.permission.PermissionCallback
import com.quararen.permission.PermissionRequester
import com.quararen.ushare.ShareContent
import com.quararen.ushare.UShare
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.gallania.base.R

class ShareDialogFragment : android.support.v4.app.DialogFragment() {
    /**
     * While this is null, onShareClicked does nothing.
     */
    var permissionHelper: PermissionRequester? = null
    /**
     * Both read and write storage must be granted before any share goes ahead.
     */
    val storagePermissions = setOf(Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE)

    /**
     * Called with the chosen platform; returning null skips sharing for that tap.
     */
    var shareObjectFactory: ((media: SHARE_MEDIA) -> ShareContent?)? = null

    override fun onStart() {
        super.onStart()
        val window = dialog!!.window
        val params = window!!.attributes
        params.gravity = Gravity.BOTTOM
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
        // Without a context, the transparent background and the permission requester are both
        // skipped, so permissionHelper stays null.
        context?.let {
            val color = ContextCompat.getColor(it, android.R.color.transparent)
            window.setBackgroundDrawable(ColorDrawable(color))
            // The cast requires the host context to be a FragmentActivity.
            permissionHelper = PermissionRequester(context as FragmentActivity)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_share, container, false)

        val ivPengYouQuan = view.findViewById<ImageView>(R.id.ivPengYouQuan)!!
        val ivWeiXin = view.findViewById<ImageView>(R.id.ivWeiXin)!!
        val ivQQ = view.findViewById<ImageView>(R.id.ivQQ)!!
        val ivQqZone = view.findViewById<ImageView>(R.id.ivQqZone)!!
        val ivWeibo = view.findViewById<ImageView>(R.id.ivWeibo)!!
        // Relies on the dialog already existing by the time its view is inflated.
        dialog!!.window!!.setWindowAnimations(R.style.share_DialogAnimation)
        // Each icon maps to exactly one SHARE_MEDIA value.
        ivPengYouQuan.setOnClickListener { onShareClicked(SHARE_MEDIA.WEIXIN_CIRCLE) }
        ivWeiXin.setOnClickListener { onShareClicked(SHARE_MEDIA.WEIXIN) }
        ivQQ.setOnClickListener { onShareClicked(SHARE_MEDIA.QQ) }
        ivQqZone.setOnClickListener { onShareClicked(SHARE_MEDIA.QZONE) }
        ivWeibo.setOnClickListener { onShareClicked(SHARE_MEDIA.SINA) }

        val ivClose = view.findViewById<ImageView>(R.id.ivClose)!!
        ivClose.setOnClickListener { dismiss() }
        return view
    }

    private fun onShareClicked(media: SHARE_MEDIA) {
        // Only the granted path is handled, so a denial leaves the dialog open with no message.
        permissionHelper?.requestAll(storagePermissions, object : PermissionCallback() {
            override fun onGranted() {
                shareNow(media)
            }
        })
    }

    private fun shareNow(media: SHARE_MEDIA) {
        shareObjectFactory?.invoke(media)?.let { shareContent ->
            shareContent.listener = object : UMShareListener {
                override fun onStart(media: SHARE_MEDIA?) {
                }

                override fun onResult(media: SHARE_MEDIA?) {
                    dismiss()
                }

                // The toast is skipped if the fragment has lost its context, but the dialog is
                // still dismissed.
                override fun onError(media: SHARE_MEDIA?, t: Throwable?) {
                    context?.apply {
                        val toast = Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT)
                        toast.show()
                    }
                    dismiss()
                }

                // A cancel shows the same failure text as an error.
                override fun onCancel(media: SHARE_MEDIA?) {
                    context?.apply {
                        val toast = Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT)
                        toast.show()
                    }
                    dismiss()
                }
            }
            // The fragment must still be attached to an Activity at this point.
            UShare.share(context as Activity, media, shareContent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
