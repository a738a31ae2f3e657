/*
 * Shows a tag flow built from a profile's tag counts: `start` serializes a `BigVExt` to JSON under
 * the "bigVExt" extra, and `onCreateData` parses it back and hands its `vtagCounts` to the
 * adapter.
 */
package com.renritix.module.anchor.page

import android.content.Context
import android.os.Bundle
import com.quararen.ut.json.JsonUtils
import com.gallania.base.BaseActivity
import com.renritix.module.anchor.R
import com.renritix.module.anchor.adapter.EvaluateTagAdapter
import com.zhy.view.flowlayout.TagFlowLayout
import org.jetbrains.anko.find
import org.jetbrains.anko.startActivity
import vchat.core.metadata.BigVExt

class AnchorEvaluateActivity : BaseActivity() {
    private var bigVExt: BigVExt? = null

    override fun getLayoutId(): Int {
        return R.layout.anchor_activity_anchor_tag
    }

    override fun initViews() {
    }

    override fun onCreateData(savedInstanceState: Bundle?) {
        // The extra key must match the one written in `start`. A missing or unparsable value
        // leaves `bigVExt` null, so the flow layout never gets an adapter.
        bigVExt = JsonUtils.fromJson(intent.getStringExtra("bigVExt"), BigVExt::class.java)
        title = "所有印象"

        bigVExt?.apply {
            vtagCounts?.apply {
                find<TagFlowLayout>(R.id.flowlayout).adapter = EvaluateTagAdapter(this@AnchorEvaluateActivity, this)
            }
        }
    }


    companion object {
        fun start(context: Context, bigVExt: BigVExt) {
            context.startActivity<AnchorEvaluateActivity>("bigVExt" to JsonUtils.toJson(bigVExt))
        }
    }
}
