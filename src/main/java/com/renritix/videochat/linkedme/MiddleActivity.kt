/*
 * Receives a deep-link hand-off intent, stores the spreadUid link parameter in the user cache as
 * an integer, and closes at once without showing any UI.
 */
package com.renritix.videochat.linkedme

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.util.Log
import com.microquation.linkedme.android.indexing.LMUniversalObject
import com.microquation.linkedme.android.util.LinkProperties
import com.quararen.biz.resource.ResourceKeys2
import com.quararen.ut.CacheStore

class MiddleActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val linkProperties = intent.getParcelableExtra<LinkProperties>("lmLinkProperties")
        val lMUniversalObject = intent.getParcelableExtra<LMUniversalObject>("lmUniversalObject")
        Log.d("LinkedME-Demo"
                , "        Toast.makeText(this, \"MiddleActivity 被调用了\", Toast.LENGTH_SHORT).show() ")
        // When the intent carries no link properties, nothing is stored.
        linkProperties?.let {
            var view = it.controlParams["spreadUid"] as String?
            Log.d("aaa", "    view  viewviewview" + view)
            if (!TextUtils.isEmpty(view)) {  //存到缓存中
                var cacheStore = CacheStore.of(ResourceKeys2.CacheKeys.userCacheKey)
                // A value such as "123" is saved as 123, while a non-numeric one such as "abc"
                // makes toIntOrNull return null and is dropped.
                view!!.toIntOrNull()?.let { cacheStore.put("spreadUid", it) }
            }
        }

        // finish runs on every path, so the activity never stays on screen.
        finish()
    }
}
