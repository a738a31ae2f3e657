/*
 * Settings screen whose rows all go through one click handler keyed on view id. onCreateData
 * registers the activity as listener on five views. Those rows open the phone-binding screen, the
 * about screen or a help web page, clear caches through CacheClearer, or log out. Logout takes two
 * steps: the click sends an AuthLogoutRequest for the session uid, and the observer set in
 * initViews resets the environment config and routes to the login page when the live data emits.
 */
package com.renritix.videochat.main.me.page

import android.arch.lifecycle.Observer
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.quararen.biz.resource.SessionStore
import com.quararen.imageloader.Images
import com.quararen.router.RouteBuilder
import com.quararen.router.Router
import com.quararen.ut.FileUtils
import com.quararen.ut.storage.AppDirectories
import com.quararen.viewmodel.callback.StateHolder
import com.gallania.base.BaseActivity
import com.gallania.base.config.WebUrls
import com.gallania.base.d.EnvConfig
import com.renritix.module.login.model.LoginViewModel
import com.renritix.videochat.R
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_setting.*
import org.jetbrains.anko.startActivity
import vchat.core.user.AuthLogoutRequest
import vchat.core.user.AuthLogoutResponse
import java.io.File

class SettingActivity : BaseActivity(), View.OnClickListener {
    companion object {
        fun start(context: Context) {
            context.startActivity<SettingActivity>()
        }
    }

    private lateinit var loginViewModel: LoginViewModel

    override fun initViews() {
        loginViewModel = getViewModel(LoginViewModel::class.java)
        // The lambda does not read the StateHolder, so any emission triggers the reset and
        // navigation.
        loginViewModel.logoutLiveData2.observe(this, Observer<StateHolder<AuthLogoutResponse>> {
            EnvConfig.onLogout()
            Router.navigate(this, "/login/login")
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_setting
    }

    override fun onCreateData(savedInstance: Bundle?) {
        title = "设置"

        rlBindPhone.setOnClickListener(this)
        rlCleanCache.setOnClickListener(this)
        rlAboutUs.setOnClickListener(this)
        rlHelp.setOnClickListener(this)
        tvLoginOut.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch.
        when (v?.id) {
            R.id.ivBack -> {
                finish()
            }
            R.id.rlBindPhone -> {
                BindPhoneActivity.start(this)
            }
            R.id.rlCleanCache -> {
                // The clearing runs on an io thread; Glide's memory cache is cleared on the main
                // thread. observeOn posts the toast to the main thread.
                Observable.create(CacheClearer).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        Toast.makeText(this@SettingActivity, "清除成功", Toast.LENGTH_SHORT).show()
                    }, { it.printStackTrace() })
            }
            R.id.rlAboutUs -> {
                AboutActivity.start(this)
            }
            R.id.rlHelp -> {
                // Opens the /web/web route with the help URL passed as the url string extra.
                Router.navigate(
                    this, RouteBuilder("/web/web").withString("url", WebUrls.HelpUrl)
                )
            }

            R.id.tvLoginOut -> {

                val request = AuthLogoutRequest.Builder().setUid(SessionStore.getUid()).build()
                // The result arrives through logoutLiveData2, which is observed in initViews; this
                // branch does no navigation itself.
                loginViewModel.requestLogout(request)
            }
        }
    }

    // Clears the image memory cache and deletes the cache directory
    object CacheClearer : ObservableOnSubscribe<Boolean> {
        /**
         * Emits a single true only after the deletion returns, so the toast appears once. If it
         * throws, onNext is never reached. The memory cache is cleared on the main thread.
         */
        override fun subscribe(emitter: ObservableEmitter<Boolean>) {
            // scheduleDirect only posts the task, so the memory clear may run before or after the
            // file deletion below finishes.
            AndroidSchedulers.mainThread().scheduleDirect { Images.clearMemory() }
            // Runs on the io thread chosen by subscribeOn; if it throws, RxJava routes the error
            // to the printStackTrace handler.
            FileUtils.delete(File(AppDirectories.cacheDir))
            emitter.onNext(true)
            emitter.onComplete()
        }
    }

}
