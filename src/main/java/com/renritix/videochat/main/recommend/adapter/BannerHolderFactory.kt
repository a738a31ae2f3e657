/*
 * Gives the banner a new BannerHolder each time it asks for one, through create or the typed
 * createHolder.
 */
package com.renritix.videochat.main.recommend.adapter

import com.ibanner.holder.Holder
import com.ibanner.holder.HolderFactory
import vchat.core.bigv.Ad

class BannerHolderFactory : HolderFactory {
    override fun create(): Holder<Ad> {
        return createHolder()
    }

    fun createHolder(): BannerHolder {
        return BannerHolder()
    }
}
