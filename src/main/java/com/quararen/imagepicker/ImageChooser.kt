/*
 * Shows a bottom dialog from which the user starts either a camera capture or a gallery pick, each
 * gated by runtime permissions. Either way the image then goes through a crop activity and a
 * compression task, and the resulting File is handed to the caller's callback. The host activity
 * must forward its onActivityResult here, because each step's result comes back there keyed by the
 * companion request codes. cameraPath and cropPath carry paths from an activity's launch to its
 * result, so the same instance must stay alive across the round trip.
 */
package com.quararen.imagepicker

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.support.annotation.StringRes
import android.support.v4.app.FragmentActivity
import android.support.v4.content.FileProvider
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quararen.imagepicker.ImageUtils.ImagePickCallback
import com.quararen.log.Logger
import com.quararen.permission.PermissionCallback
import com.quararen.permission.PermissionRequester
import com.quararen.ut.AppUtils
import com.quararen.ut.storage.AppDirectories
import com.quararen.ut.id.IdGenerator
import java.io.File
import java.lang.ref.WeakReference

class ImageChooser(activity: FragmentActivity) {
    /**
     * Held weakly so a chooser that outlives the activity does not keep it alive; the permission
     * callbacks and onActivityResult skip their work once it is cleared.
     */
    private val activityRef: WeakReference<Activity> = WeakReference(activity)
    private val permissionHelper : PermissionRequester
    /**
     * Set just before the camera intent is launched and read back when cameraRequestCode returns,
     * since the camera result carries no path.
     */
    private var cameraPath:String? = null
    /**
     * Set before each crop intent is launched and passed to ImageCompressTask when cropRequestCode
     * returns.
     */
    private var cropPath:String? = null
    private val tempFile = File(AppDirectories.imageDir, "pic_temp.png")
    private val tempCropFile = File(AppDirectories.imageDir, "pic_temp_crop.png")
    private  var callback: ImagePickCallback<File>?= null

    companion object {

        /**
         * Generated once per process, so every ImageChooser instance shares these three codes;
         * onActivityResult tells the steps apart only by them.
         */
        private  val chooseLocalRequestCode = IdGenerator.generate()
        private  val cameraRequestCode = IdGenerator.generate()
        private  val cropRequestCode = IdGenerator.generate()
    }
    init {

        permissionHelper = PermissionRequester(activity)
    }



    /**
     * The stored callback is invoked only later, after the crop step finishes, so calling
     * showChooser again replaces any earlier callback.
     */
    fun showChooser(callback: ImagePickCallback<File>){
        this.callback = callback
        val bottomDialog = Dialog(activityRef.get()!!, R.style.BottomViewWhiteMask )
        val contentView = LayoutInflater.from(activityRef.get()).inflate(R.layout.dialog_choose_pic, null)
        bottomDialog.setCancelable( true )            //false，点击外部以及物理按键关闭都无法关闭弹窗。true，点击外部时可以取消
        bottomDialog.setCanceledOnTouchOutside( true )//false,点击外部关闭无效，true,点击外部可以关闭弹窗

        bottomDialog.setContentView(contentView)
        bottomDialog.show()
        // Dismisses first, so the dialog is gone before any permission prompt appears; any other
        // id, including view3, just closes the dialog.
        var clickListene= View.OnClickListener{
            bottomDialog.dismiss()
            when(it.id){
                R.id.view1-> requestCameraPermissions()
                R.id.view2->requestGalleryPermission()
            }
        };
        contentView.findViewById<TextView>(R.id.view1)!!.setOnClickListener(clickListene)
        contentView.findViewById<TextView>(R.id.view2)!!.setOnClickListener(clickListene)
        contentView.findViewById<TextView>(R.id.view3)!!.setOnClickListener(clickListene)


        val params = bottomDialog.window!!.getAttributes()

         //横向铺满屏幕
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        //根据contentView高度设置自适应高度
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        //设置在底部
        params.gravity = Gravity.BOTTOM
        bottomDialog.window!!.setAttributes(params)
    }

    private fun requestCameraPermissions(){
        val activity = activityRef.get() ?: return
        // Both storage and camera must be granted; each permission maps to a denial tip formatted
        // with the app name.
        val deniedTipsMap = mapOf(
            Pair(Manifest.permission.WRITE_EXTERNAL_STORAGE, activity.getFormattedString(R.string.permissions_denied_tips_storage)),
            Pair(Manifest.permission.CAMERA, activity.getFormattedString(R.string.permissions_denied_tips_camera))
        )
        permissionHelper.requestAll(deniedTipsMap, object : PermissionCallback() {
            override fun onGranted() {
                cameraPath = ImageUtils.newCameraPath()
                val intent = ImageUtils.cameraIntent(activity, cameraPath!!)
                activity.startActivityForResult(intent,cameraRequestCode)
            }
        })
    }

    /**
     * Passes the app name as the format argument, so a tip resource with one %s placeholder gets
     * the app's name.
     */
    private fun Context.getFormattedString(@StringRes resId: Int) = getString(resId, AppUtils.getAppName(this))

    private fun requestGalleryPermission(){
        permissionHelper.request(Manifest.permission.WRITE_EXTERNAL_STORAGE, object : PermissionCallback() {
            override fun onGranted() {
                activityRef.get()?.run {
                        val intent = ImageUtils.galleryIntent()
                        startActivityForResult(intent, chooseLocalRequestCode)
                }
            }
        })
    }


    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?){
        // A cancelled or failed step ends the flow silently, and the callback is never called.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        val activity = activityRef.get() ?: return
        when (requestCode) {
            //选择本地图片
            chooseLocalRequestCode, cameraRequestCode -> {
                // Both sources lead into a crop: the gallery result holds a content Uri in data,
                // while the camera result is found through cameraPath.
                if (requestCode == chooseLocalRequestCode) {
                    if (data?.data!=null) {
                        cropPath = ImageUtils.newCropPath()
                        val srcUri = data.data!!
                        val intent = ImageUtils.cropIntent(activity,srcUri,cropPath!!)
                        activity.startActivityForResult(intent,cropRequestCode)
                    } else {
                        Logger.error("REQUEST_CODE_CHOOSE_LOCAL data.getData() is null")
                    }

                } else if (requestCode == cameraRequestCode) {

                    // 拍照
                    val authority = ImageUtils.authority()
                    // Wraps the camera file in a FileProvider Uri so the crop activity can read
                    // it.
                    val srcUri = FileProvider.getUriForFile(activity, authority, File(cameraPath!!))
                    cropPath = ImageUtils.newCropPath()

                    val intent = ImageUtils.cropIntent(activity,srcUri,cropPath!!)
                    activity.startActivityForResult(intent,cropRequestCode)
                }
            }
            cropRequestCode->{
                // Compresses the cropped file; the string path it reports is wrapped in a File for
                // the caller.
                ImageCompressTask(activity)
                    .setDestination(ImageUtils.compressDestination())
                    .setCallback(object : ImagePickCallback<String> {
                        override fun onResult(file: String) {
                            callback?.onResult(File(file))
                        }
                    })
                    .execute(cropPath)

            }
            else -> {}
        }

    }

}
