/*
 * Feeds the "me" page menu: a fixed list of eleven title/icon entries is copied, trimmed according
 * to the user's isBigv flag, and handed to the BaseQuickAdapter, which binds each row in convert.
 * Row clicks are forwarded to onMenuItemClickListener with the holder and the item. When the
 * do-not-disturb row is bound, its ImageView is kept so its selected state can be set from the
 * user's status or toggled later. Until that row is bound, the disturb methods do nothing and
 * isDisturbOn returns false.
 */
package com.renritix.videochat.main.me

import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.renritix.videochat.R
import vchat.core.metadata.User
import vchat.core.metadata.UserStatus

class MeMenuAdapter(var user: User?) : BaseQuickAdapter<MeMenuItem, BaseViewHolder>(R.layout.item_fragme_menu, mutableListOf()) {

    var onMenuItemClickListener: ((BaseViewHolder, MeMenuItem) -> Unit)? = null
    private var itemCount = 11
    private var disturbIcon: ImageView? = null

    /**
     * Master list in a fixed order. buildMenu removes entries by position, so inserting or
     * reordering items here changes which entries get dropped.
     */
    private val menuItems = mutableListOf<MeMenuItem>().apply {
        add(MeMenuItem("我的视频", R.drawable.icon_ilike_video))
        add(MeMenuItem("亲密度榜单", R.drawable.icon_top))
        add(MeMenuItem("我的钱包", R.drawable.icon_wallet))
        add(MeMenuItem("分成计划", R.drawable.icon_share_bonus))
        add(MeMenuItem("成为主播", R.drawable.icon_tobe_anchor))
        add(MeMenuItem("美颜设置", R.drawable.icon_skin_care))
        add(MeMenuItem("黑名单", R.drawable.icon_black_list))
        add(MeMenuItem("在线客服", R.drawable.icon_online_customer))
        add(MeMenuItem("勿扰", R.drawable.selector_disturb))
        add(MeMenuItem("设置", R.drawable.icon_setting))
        add(MeMenuItem("帮助", R.drawable.icon_help))
        this@MeMenuAdapter.itemCount = size
    }

    init {
        buildMenu()
    }


    fun updateUser(user: User) {
        this.user = user
        buildMenu()
        refreshDisturbState()
    }

    // 大V：去掉“成为主播”和“我的视频”；普通用户：去掉“黑名单”、“我的视频”和“亲密度榜单”
    private fun buildMenu() {
        val menuList = mutableListOf<MeMenuItem>()
        menuList.addAll(menuItems)
        if (this.user != null) {
            val user = this.user
            if (user != null) {
                if (user.isBigv) {
                    // The higher index is removed first so the lower one still points at the same
                    // entry: removing 4 and then 0 drops the anchor row and the video row.
                    menuList.removeAt(4)
                    menuList.removeAt(0)
                } else {
                    // Index 6 is removed first, then index 0 twice: once the video row at 0 is
                    // gone, the intimacy ranking row shifts down into index 0.
                    menuList.removeAt(6)
                    menuList.removeAt(0)
                    menuList.removeAt(0)
                }
            }
        }
        setNewData(menuList)
    }

    override fun convert(helper: BaseViewHolder, item: MeMenuItem) {
        val tv = helper.itemView.findViewById<TextView>(R.id.tv)!!
        tv.text = item.title
        // The row is matched by its title text, so renaming this entry in menuItems stops disturb
        // tracking. The selector drawable set below reflects the selected state.
        if (item.title == "勿扰") {
            disturbIcon = helper.itemView.findViewById<ImageView>(R.id.iv)
            refreshDisturbState()
        }
        helper.itemView.findViewById<ImageView>(R.id.iv)!!.setImageResource(item.iconId)

        helper.itemView.setOnClickListener {
            onMenuItemClickListener?.invoke(helper, item)
        }
    }

    private fun refreshDisturbState() {
        setDisturbOn(user?.status == UserStatus.USER_STATUS_NOTDISTURB)
    }

    fun isDisturbOn(): Boolean {
        return disturbIcon?.isSelected ?: false
    }

    fun toggleDisturb() {
        disturbIcon?.apply {
            isSelected = !isSelected
        }
    }

    fun setDisturbOn(status: Boolean) {
        disturbIcon?.apply {
            isSelected = status
        }
    }

}
