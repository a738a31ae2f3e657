/*
 * Shows the all-time intimacy ranking for one profile by placing an `IntimacyRankingFragment`
 * built with `RankType.ALL` into the frame layout, with a title made from the name in the intent.
 */
package com.renritix.module.anchor.page

import android.content.Context
import android.os.Bundle
import com.gallania.base.BaseActivity
import com.renritix.module.anchor.R
import org.jetbrains.anko.startActivity
import vchat.core.metadata.RankType

class IntimacyTotalTopActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.anchor_activity_intimacy_total_top
    }

    override fun initViews() {
    }

    override fun onCreateData(savedInstanceState: Bundle?) {
        val llBigVId = intent.getIntExtra("bigVid", 0)
        title = intent.getStringExtra("bigVname") + "的亲密总榜"
        // `replace` rather than `add`, so the frame holds only this one ranking fragment.
        supportFragmentManager.beginTransaction().replace(R.id.frameLayout, IntimacyRankingFragment.newInstance(RankType.ALL.code, llBigVId)).commit()


    }


    companion object {
        fun start(context: Context, bigVid: Int, bigVname: String) {
            context.startActivity<IntimacyTotalTopActivity>("bigVid" to bigVid, "bigVname" to bigVname)
        }
    }
}
