/*
 * Loads and edits profile info for the signed-in user, whose uid comes from SessionStore. Requests
 * go to the base view model's fetchInfo and editInfo.
 */
package com.renritix.module.login.model

import android.app.Application
import com.quararen.biz.resource.SessionStore
import com.quararen.biz.resource.service.info.BaseInfoServiceViewModel
import vchat.core.user.InfoEditRequest
import vchat.core.user.InfoGetRequest

class InfoViewModel(application: Application) : BaseInfoServiceViewModel(application) {

    fun loadInfo() {
        val request = InfoGetRequest.Builder().setUid(SessionStore.getUid()).build()
        fetchInfo(request)
    }

    fun updateInfo(nickname: String?, portrait: String?) {
        // Both fields are passed as given, so a null nickname or portrait reaches the builder
        // unchanged.
        val request = InfoEditRequest.Builder().setNickname(nickname).setPortrait(portrait).setUid(SessionStore.getUid()).build()
        editInfo(request)
    }
}
