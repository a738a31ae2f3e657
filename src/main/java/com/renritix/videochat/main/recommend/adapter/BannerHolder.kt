/*
 * Builds one banner page for an Ad. createView inflates item_banner and keeps the view, and bind
 * loads the ad cover into its image and opens the ad's url through the /web/web route on tap. bind
 * reads the lateinit view, so createView must run first on the same holder.
 */
package com.renritix.videochat.main.recommend.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.ibanner.holder.Holder
import com.quararen.router.RouteBuilder
import com.quararen.router.Router
import com.renritix.videochat.R
import vchat.core.bigv.Ad

class BannerHolder : Holder<Ad>  {

    lateinit var view: View

    override fun bind(context: Context, i: Int, data: Ad) {
        val imageView = view.findViewById<View>(R.id.iv_banner_img) as ImageView

        Glide.with(context).load(data.cover.url).into(imageView)

        // The click listener is set again on every bind, so the tap always opens the url of the ad
        // bound last.
        view.setOnClickListener {
            val url = data.url
            Router.navigate(context, RouteBuilder("/web/web").withString("url", url))
        }

    }

    override fun createView(context: Context): View {
        // With a null parent, the page is inflated without layout params from a root.
        view = LayoutInflater.from(context).inflate(R.layout.item_banner, null, false)
        return view
    }

}
