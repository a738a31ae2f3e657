/*
 * Shows the signed-in user's portrait and nickname from SessionStore and lets the user change
 * either one through InfoViewModel. Picking a portrait previews the local file, uploads it through
 * ImageViewModel, then sends only the new portrait, while the commit button sends only the
 * nickname. Both go through the same editLiveData observer, which writes both the nickname and
 * portraitUrl fields back to SessionStore, so those fields must hold the values to keep at every
 * success. The commit button is enabled only while the nickname field is non-empty and differs
 * from the stored nickname.
 */
package com.renritix.module.login

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Route
import com.jakewharton.rxbinding2.widget.RxTextView
import com.quararen.biz.resource.service.image.ImageViewModel
import com.quararen.toast.ToastUtils
import com.quararen.imageloader.Images
import com.quararen.imagepicker.ImageChooser
import com.quararen.imagepicker.ImageUtils
import com.quararen.qiniu.UploadListener
import com.quararen.ut.ClickGuard
import com.quararen.ut.ImageUrlUtils
import com.quararen.viewmodel.callback.ToastObserver
import com.gallania.base.BaseActivity
import com.gallania.base.util.AnimationUtil
import com.renritix.module.login.model.InfoViewModel
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import java.io.File
import la.shanggou.live.widget.FinalCircleImageView
import com.quararen.biz.resource.SessionStore

@Route(path = "/login/loginProfile")
class LoginProfileActivity : BaseActivity(), View.OnClickListener {

    /**
     * Both are lazy, so the view model and the chooser are only created on first use rather than
     * during construction.
     */
    private val imageViewModelDelegate = lazy { getViewModel(ImageViewModel::class.java) }
    private val pickDialogHelperDelegate = lazy { ImageChooser(this) }

    private val pickDialogHelper by pickDialogHelperDelegate
    private val imageViewModel by imageViewModelDelegate

    override fun initViews() {
        infoViewModel = getViewModel(InfoViewModel::class.java)
        // Runs on each successful edit, whether it changed the nickname or the portrait. Disabling
        // commit matches the filter, since the field now equals the stored nickname.
        infoViewModel.editLiveData.observe(this, ToastObserver(this,
                {
                    ToastUtils.show(this, "修改成功")
                    SessionStore.getUser().nickname = nickname
                    SessionStore.getUser().portrait.url = portraitUrl
                    findViewById<Button>(R.id.commitBtn)!!.isEnabled = false
                }
        ))
    }

    override fun getLayoutId(): Int {
        return R.layout.login_profile_activity
    }

    override fun initView(savedInstanceState: Bundle?) {
        setTitle("Hi~欢迎使用可聊")
        // The fields start from the session so that an edit of one value writes the other back
        // unchanged.
        portraitUrl = SessionStore.getUser().portrait.url
        nickname = SessionStore.getUser().nickname
        Images.with(this).load(ImageUrlUtils.formatUrl(SessionStore.getUser().portrait.url)).setPlaceholder(R.drawable.default_head).setError(R.drawable.default_head).into(findViewById<FinalCircleImageView>(R.id.headIv)!!)
        findViewById<EditText>(R.id.nameEt)!!.setText(SessionStore.getUser().nickname)
        // The text is set before subscribing. textChanges emits the current text at once, so the
        // button starts disabled because that text equals the stored nickname.
        RxTextView.textChanges(findViewById<EditText>(R.id.nameEt)!!).map(NicknameChangedFilter).subscribe(object : Consumer<Boolean> {
            @Throws(Exception::class)
            override fun accept(b: Boolean) {
                findViewById<Button>(R.id.commitBtn)!!.setEnabled(b)
            }
        })

        findViewById<FinalCircleImageView>(R.id.headIv)!!.setOnClickListener(this)
        findViewById<Button>(R.id.commitBtn)!!.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (!ClickGuard.isAllowed()) {
            return
        }
        if (v == findViewById<FinalCircleImageView>(R.id.headIv)!!) {
            pickDialogHelper.showChooser(object : ImageUtils.ImagePickCallback<File> {
                override fun onResult(result: File) {
                    // The picked file is shown right away, before the upload finishes.
                    Images.with(this@LoginProfileActivity).load(result).setPlaceholder(R.drawable.default_head).setError(R.drawable.default_head).into(findViewById<View>(R.id.headIv)!! as FinalCircleImageView)
                    // Keeps the saved portrait while the upload runs. It is replaced only when the upload succeeds.
                    portraitUrl = SessionStore.getUser().portrait.url
                    imageViewModel.uploadAvatar(this@LoginProfileActivity, result, object : UploadListener {
                        override fun onSuccess(s: String) {
                            // The upload result gets an a: prefix, so abc becomes a:abc. It is
                            // sent with a null nickname.
                            portraitUrl = "a:$s"
                            infoViewModel.updateInfo(null, portraitUrl)
                        }

                        override fun onError(errorCode: Int, msg: String) {
                            // On failure the preview keeps the picked image, while portraitUrl
                            // still holds the saved one.
                            ToastUtils.show(this@LoginProfileActivity, "上传头像失败")
                        }
                    })
                }


            })
        } else if (v == findViewById<Button>(R.id.commitBtn)!!) {
            // Empty text is rejected here as well, although the filter already keeps the button
            // disabled for it.
            if (findViewById<EditText>(R.id.nameEt)!!.getText()!!.isEmpty()) {
                findViewById<EditText>(R.id.nameEt)!!.setError("昵称不能为空")
                findViewById<EditText>(R.id.nameEt)!!.startAnimation(AnimationUtil.createShakeAnimation(3))
            } else {
                nickname = findViewById<EditText>(R.id.nameEt)!!.getText().toString()
                infoViewModel.updateInfo(nickname, null)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every activity result to the ImageChooser after the base class has handled it.
        pickDialogHelper.onActivityResult(requestCode, resultCode, data)
    }


    private var portraitUrl: String? = null
    private var nickname: String? = null

    private lateinit var infoViewModel: InfoViewModel

    /**
     * Maps the field text to whether commit should be enabled, reading the stored nickname on
     * every change. With the stored nickname Tom, "" gives false, "Tom" gives false and "Tomo"
     * gives true.
     */
    private object NicknameChangedFilter : Function<CharSequence, Boolean> {

        @Throws(Exception::class)
        override fun apply(charSequence: CharSequence): Boolean {
            return !TextUtils.isEmpty(charSequence) && !TextUtils.equals(charSequence, SessionStore.getUser().nickname)
        }
    }
}
