package com.renritix.videochat.module.video

import com.quararen.biz.resource.SessionStore

/**
 * The NIM account of the signed-in user: the uid as a string.
 */
object VideoChatCache {
    fun getCurrentAccount(): String = SessionStore.getUid().toString()
}
