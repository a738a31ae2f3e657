/*
 * Hosts a one-to-one chat screen: it reads the launch extras into ChatViewModel, titles the screen
 * from the loaded user, and places a ChatFragment in the container. While the screen is resumed,
 * it tells the NIM message service which P2P account is being chatted with, and it clears that
 * account on pause. The options menu offers report and blacklist actions, and each result is also
 * sent to the server through BaseRelationServiceViewModel. initContent, onResume and the menu
 * handlers read the lateinit imViewModel, so initViews must have run before any of them.
 */
package com.quararen.module.im.chat

import android.arch.lifecycle.Observer
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import com.alibaba.android.arouter.facade.annotation.Route
import com.netease.nimlib.sdk.NIMSDK
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.quararen.biz.resource.SessionStore
import com.quararen.biz.resource.service.relation.BaseRelationServiceViewModel
import com.quararen.dialog.confirm.ConfirmDialogBuilder
import com.quararen.toast.ToastUtils
import com.quararen.module.im.R
import com.quararen.module.im.viewmodel.ChatViewModel
import com.quararen.nim.NimManager
import com.quararen.ut.callback.ResultCallback
import com.gallania.base.BaseActivity
import vchat.core.user.RelationBlackRequest
import vchat.core.user.RelationReportRequest

@Route(path = "/im/detail")
class ChatActivity : BaseActivity() {

    /**
     * Holds the peer's account and user info; every NIM call here uses its account.
     */
    private lateinit var imViewModel: ChatViewModel
    /**
     * Sends the report and blacklist requests that mirror the actions taken locally.
     */
    private lateinit var relationViewModel: BaseRelationServiceViewModel

    override fun initViews() {
        imViewModel = getViewModel(ChatViewModel::class.java)
        imViewModel.parseArguments(intent.extras)
        // A null user info leaves the raw account as the title until a name arrives; later updates
        // from loadUserInfo in initContent replace it.
        imViewModel.userInfoLiveData.observe(this, Observer {
            if (it == null) {
                setTitle(imViewModel.account)
            } else {
                setTitle(it.name)
            }
        })
        relationViewModel = getViewModel(BaseRelationServiceViewModel::class.java)

    }

    override fun getLayoutId(): Int {
        return R.layout.im_chat_activity
    }

    override fun initContent(bundle: Bundle?) {
        imViewModel.loadUserInfo()
        // replace rather than add keeps a single ChatFragment in the container if this runs again.
        supportFragmentManager.beginTransaction().run {
            replace(R.id.container, ChatFragment())
            commit()
        }
    }


    override fun onResume() {
        super.onResume()
        // This marks the P2P session as the one in the foreground; onPause resets it to
        // MSG_CHATTING_ACCOUNT_NONE so the mark never outlives the visible screen.
        NIMSDK.getMsgService().setChattingAccount(imViewModel.account, SessionTypeEnum.P2P)
    }

    override fun onPause() {
        super.onPause()
        NIMSDK.getMsgService().setChattingAccount(MsgService.MSG_CHATTING_ACCOUNT_NONE, SessionTypeEnum.P2P)
    }

    override fun getMenuRes(): Int {
        return R.menu.menu_chat_more
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        // The blacklist state is read each time the menu is prepared, so the item's label always
        // matches the current NIM state.
        val inBlackList = NIMSDK.getFriendService().isInBlackList(imViewModel.account)
        menu?.findItem(R.id.black)?.run {
            title = if (inBlackList) "取消拉黑" else "拉黑"
        }
        return super.onPrepareOptionsMenu(menu)
    }

    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        val itemId = menuItem?.itemId
        when {
            itemId == null -> {


            }
            itemId == R.id.report -> {
                ToastUtils.show(this@ChatActivity, "举报成功")
                // Roles swap on whether the signed-in user is big-V. For example, a big-V self
                // with uid 10 and peer "25" gives uid 25 and bigvId 10; otherwise self is uid and
                // peer is bigvId. toInt throws NumberFormatException for a non-numeric account.
                val uid = if (SessionStore.getUser().isBigv) imViewModel.account.toInt() else SessionStore.getUid()
                val bigvId = if (SessionStore.getUser().isBigv) SessionStore.getUid() else imViewModel.account.toInt()
                relationViewModel.requestReport(RelationReportRequest.Builder()
                        .setUid(uid)
                        .setBigvId(bigvId)
                        .build())
            }
            itemId == R.id.black -> {
                val isInBlackList = NimManager.isInBlackList2(imViewModel.account)
                // The flag is the wanted blacklist state. The callback's data picks the toast, the
                // new menu title and the action sent to the server, so all three follow the value
                // reported back.
                val block: (Boolean) -> Unit = {
                    NimManager.setBlackList(imViewModel.account, it, object : ResultCallback<Boolean> {
                        override fun onResult(data: Boolean) {
                            ToastUtils.show(this@ChatActivity, if (data) "拉黑成功" else "取消拉黑成功")
                            menuItem?.title = if (data) "取消拉黑" else "拉黑"
                            val relationBlackRequest = RelationBlackRequest.Builder()
                                    .setUid(SessionStore.getUid())
                                    .setTargetId(imViewModel.account.toInt())
                                    .setAction(data)
                                    .build()
                            relationViewModel.requestBlack(relationBlackRequest)
                        }
                    })
                }
                // Unblocking runs at once with false; blocking first goes through the confirm
                // dialog, whose positive button calls block(true).
                if (isInBlackList) {
                    block.invoke(!isInBlackList)
                } else {
                    showBlockDialog(block)
                }
            }
        }
        return super.onMenuItemClick(menuItem)
    }

    /**
     * The message, button texts and colours are set here; only the positive button carries the
     * block action.
     */
    private fun showBlockDialog(block: (Boolean) -> Unit) {
        ConfirmDialogBuilder(this)
                .setMessage("拉黑后用户无法给你\n发送私信和视频聊天")
                .setGravity(Gravity.CENTER)
                .setNegativeButton("取消", DismissListener)
                .setPositiveButton("拉黑", BlockConfirmListener(block))
                .build()
                .setNegativeTextColor(ContextCompat.getColor(this@ChatActivity, R.color.color_878787))
                .setPositiveTextColor(ContextCompat.getColor(this@ChatActivity, R.color.color_ff4a68))
    }


    /**
     * Holds no state, so one shared instance serves every dialog.
     */
    private object DismissListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
        }
    }

    /**
     * Dismisses the dialog before running the block so it closes even while the NIM call is
     * pending.
     */
    private class BlockConfirmListener(val block: (Boolean) -> Unit) : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            di.dismiss()
            block.invoke(true)
        }

    }

}
