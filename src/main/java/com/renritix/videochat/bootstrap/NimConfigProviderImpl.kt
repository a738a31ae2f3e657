package com.renritix.videochat.bootstrap

import com.quararen.biz.resource.SessionStore
import com.quararen.nim.NimConfigProvider
import com.renritix.videochat.R

/**
 * The app's NIM settings: notification icons, and the logged-in user's uid (read when asked, so it
 * follows the session).
 */
class NimConfigProviderImpl : NimConfigProvider {
    override val largeIconId: Int
        get() = R.drawable.default_head
    override val smallIconId: Int
        get() = R.drawable.default_head
    override val uid: Int
        get() = SessionStore.getUid()
}
