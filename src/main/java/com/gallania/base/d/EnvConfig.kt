package com.gallania.base.d

import com.gallania.base.config.EnvironmentConfig
import com.quararen.biz.resource.SessionStore
import vchat.core.metadata.User

/**
 * The running environment of the app's own pages and its login session. h5Url, the base of the
 * H5 pages, comes from the setting h5.base.url (by default the h5/ pages of the app's configured server).
 */
object EnvConfig {

    @JvmStatic
    val h5Url: String get() = System.getProperty("h5.base.url", EnvironmentConfig.BASE_URL + "h5/")

    /**
     * A login succeeded: token, user and phone become the session (and the ping starts).
     */
    @JvmStatic
    fun onLogin(token: String?, user: User?, mobile: String?) {
        SessionStore.saveSession(token, user, mobile)
    }

    @JvmStatic
    fun onLogout() {
        SessionStore.clearSession()
    }
}
