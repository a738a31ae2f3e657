/*
 * Shows a bottom-anchored gift picker that lays gifts out in pages of eight and sends the tapped
 * gift to the user `revUid`. Gifts arrive through a `GiftListRepository` observer that replaces
 * the shared `gifts` list and rebuilds every page. A tap sets `selectedIndex`, plays a short press
 * animation and rebuilds the pages so the highlight follows the selection. It then checks the
 * cached balance and, if the balance is enough, sends a `GiftSendRequest`. On success the dialog
 * builds and sends a gift IM message, notifies the listener, deducts the coins locally and
 * refreshes the balance text.
 */
package com.quararen.gift

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.app.Dialog
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.DialogInterface
import android.support.v4.content.ContextCompat
import android.support.v4.view.PagerAdapter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.msg.MessageBuilder
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.quararen.biz.resource.SessionStore
import com.quararen.biz.resource.service.gift.GiftService
import com.quararen.databinding.ext.BR
import com.quararen.dialog.confirm.ConfirmDialogBuilder
import la.shanggou.live.widget.FillGridLayout
import com.quararen.toast.ToastUtils
import com.quararen.gift.databinding.GiftViewPickerBinding
import com.quararen.gift.databinding.ItemGiftBinding
import com.quararen.log.Logger
import com.quararen.nim.NimManager
import com.quararen.nim.attachment.GiftAttachment
import com.quararen.renovace2.Renovace
import com.quararen.router.Router
import com.gallania.base.route.TradeDialogService
import java.lang.ref.WeakReference
import vchat.core.metadata.Gift
import vchat.core.metadata.TradeChannel
import vchat.core.rich.GiftSendRequest

/**
 * Description: 礼物面板dialog
 */
class GiftDialog(context: Context,
                 private val revUid: Int,
                 private val channel: TradeChannel,
                 private val isLight: Boolean = false
) : Dialog(context, R.style.TranslucentOutsideDialog) {

    /**
     * `columnCount * rowCount` gives 8 gifts per page, and the paging and index math in
     * `GiftPagerAdapter` depend on this product.
     */
    private val columnCount = 2
    private val rowCount = 4
    private var listener: TradeDialogService.GiftClickListener? = null
    private val binding = GiftViewPickerBinding.inflate(LayoutInflater.from(context))
    /**
     * Holds the item views of the pages that currently exist: `bindItemView` adds each view and
     * `destroyItem` removes them again.
     */
    private val itemViews = ArrayList<View>(16)
    /**
     * -1 means no gift is selected, and `createGiftView` marks only the view whose index equals
     * this value as selected.
     */
    private var selectedIndex = -1
    private var gifts = ArrayList<Gift>()
    private var pagerAdapter:GiftPagerAdapter
    /**
     * Toasts, navigation and the recharge prompt read the context through this weak reference and
     * receive null once it has been collected.
     */
    private val contextRef = WeakReference(context)

    init {
        setContentView(binding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // `isLight` also drives the recharge-button binding and each item's `insufficient` flag.
        binding.rechargeEnabled = isLight

        pagerAdapter = GiftPagerAdapter()
        binding.giftPicker.adapter = pagerAdapter
        binding.giftIndicator.setCIDrawable(
                if (isLight) R.drawable.gift_light_indicator_selected else R.drawable.gift_dark_indicator_selected)
        binding.giftIndicator.setCIDrawableUnselected(
                if (isLight) R.drawable.gift_light_indicator_unselected else R.drawable.gift_dark_indicator_unselected)
        // The indicator is attached after the adapter is set, so it can read the page count from
        // the pager.
        binding.giftIndicator.setViewPager(binding.giftPicker)

        binding.rechargeBtn.setOnClickListener { turnToRecharge() }


        // A null emission is ignored and the previous gifts stay. Otherwise the list is replaced
        // in place and the indicator is re-attached, so its dot count matches the new `getCount`.
        GiftListRepository.getInstance().observeGifts(context, Observer<List<Gift>> {
            if (it != null) {
                gifts.clear()
                gifts.addAll(it)
                pagerAdapter.notifyDataSetChanged()
                binding.giftIndicator.setViewPager(binding.giftPicker)
            }
        })

    }

    override fun onStart() {
        super.onStart()
        // This is reapplied on every start, so the window is always full width and sits at the
        // bottom of the screen.
        window!!.attributes = window!!.attributes.apply {
            gravity = Gravity.BOTTOM
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun show() {
        super.show()
    }

    fun setListener(listener: TradeDialogService.GiftClickListener?) {
        this.listener = listener
    }

    /**
     * The value is written unchanged, and only while the context reference is still alive.
     */
    fun updateBalance(balance: Int) {
        if (contextRef.get() != null){
            binding.coinText.text = "$balance"
        }
    }

    inner class GiftPagerAdapter : PagerAdapter() {
        /**
         * This is a ceiling division by 8. For example, 17 gifts give 17/8 = 2 full pages plus 1
         * for the remainder, so 3 pages, and an empty list gives 0.
         */
        override fun getCount(): Int =
                gifts.size / (columnCount * rowCount) + if (gifts.size % (columnCount * rowCount) > 0) 1 else 0

        /**
         * Returning `POSITION_NONE` makes every `notifyDataSetChanged` destroy and re-instantiate
         * all live pages, which is how new lists and selection changes reach views that already
         * exist.
         */
        override fun getItemPosition(`object`: Any): Int = POSITION_NONE

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val grid = FillGridLayout(container.context)
            grid.numColumns = rowCount
            grid.numRows = columnCount
            for (r in 0 until rowCount) {
                for (c in 0 until columnCount) {
                    // This maps a page and a cell to a list position. For example, page 1, row 2,
                    // column 1 gives 2*1*4 + 2*2 + 1 = 13.
                    val index = columnCount * position * rowCount + columnCount * r + c
                    // The last page may be partly filled, so cells past the end of the list are
                    // left empty.
                    if (index < getGiftListSize()) {
                        val creatView = createGiftView(container, index)
                        grid.addView(creatView)
                        bindItemView(creatView, index)
                    }
                }
            }
            container.addView(grid)
            return grid
        }


        override fun isViewFromObject(view: View, any: Any): Boolean = view === any

        /**
         * Each child is dropped from `itemViews` before the grid leaves the container, so the list
         * keeps only views that are on screen.
         */
        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {

            if (obj is FillGridLayout) {
                for (i in 0 until obj.childCount) {
                    removeItemView(obj.getChildAt(i))
                }
            }
            container.removeView(obj as View)

        }

        /**
         * 将{@link View}加入列表中
         * @param view
         * @param index
         */
        private fun bindItemView(view: View, index: Int) {
            itemViews.add(view)
            // The click lambda captures the fixed list `index`, not the page-relative position.
            view.setOnClickListener { clickView ->
                selectedIndex = index

                val moveX = ObjectAnimator.ofFloat(clickView, View.SCALE_X, 1f, 0.9f, 1f)
                val moveY = ObjectAnimator.ofFloat(clickView, View.SCALE_Y, 1f, 0.9f, 1f)
                val set = AnimatorSet()
                set.duration = 200
                set.interpolator = LinearInterpolator()
                set.playTogether(moveX, moveY)
                set.start()

                // Rebuilding the pages re-runs `createGiftView`, which moves the selected state to
                // the new `selectedIndex`.
                pagerAdapter.notifyDataSetChanged()

                val gift = getGiftAt(index)
                // When the balance is short, `checkBalance` has already opened the recharge
                // prompt, so no request is sent.
                if (checkBalance(gift)) {
                    sendGiftRequest(view, gift, index)
                }

            }
        }

        /**
         * @Description 创建礼物存放视图
         * @param viewGroup viewpager
         * @param index 礼物索引值
         */
        fun createGiftView(viewGroup: ViewGroup, index: Int): View {
            val gift = getGiftAt(index)
            val binding = ItemGiftBinding.inflate(
                    LayoutInflater.from(viewGroup.context),
                    viewGroup,
                    false)
            binding.setVariable(BR.gift, gift)
            binding.insufficient = isLight
            binding.executePendingBindings()

            val giftView = binding.root
            giftView.isSelected = selectedIndex == index
            return giftView
        }

        private fun removeItemView(view: View) = itemViews.remove(view)

    }

    private fun sendGiftRequest(view: View, gift: Gift, index: Int) {
        // Sending to oneself is refused with a toast before any request is built.
        if (revUid == SessionStore.getUid()) {
            ToastUtils.showInfo(contextRef.get(), "不能给自己送礼哦")
            return
        }
        // Each tap always requests exactly one unit of the gift.
        val request = GiftSendRequest.Builder()
                .setChannel(channel)
                .setGiftId(gift.id)
                .setNum(1)
                .setReceiveUid(revUid)
                .build()

        val giftService = Renovace.create(GiftService::class.java)
        // On success the listener receives the gift IM message, and `buildCustomMessage` has
        // already dispatched that message. The cached coin info is then adjusted locally instead
        // of being refetched. On failure the error message is shown as a toast.
        giftService.send(request).subscribe({
            listener?.onGiftClick(view, gift, buildCustomMessage(gift), index)
            SessionStore.getCoinInfo().balance -= gift.coin
            SessionStore.getCoinInfo().consumeCoin += gift.coin
            updateBalance(SessionStore.getBalance())

        }, {
            ToastUtils.showError(contextRef.get(), it.message)
        })

    }


    /**
     * Only logs the outcome of the IM message send and has no effect on the gift request or the
     * balance.
     */
    class SendCallback : RequestCallback<Void> {
        override fun onSuccess(o: Void?) {
            onSendSuccess(o)
        }

        fun onSendSuccess(o: Void?) {
            Logger.debug("gift send Success")
        }

        override fun onFailed(code: Int) {
            Logger.error("gift send fail code: $code")
        }

        override fun onException(exception: Throwable?) {
            Logger.error("gift send fail: ${exception?.message}")
        }

    }

    /**
     * Builds a P2P custom message addressed to `revUid` with a gift attachment and applies push
     * content to it. It passes the message to `NimManager.sendMessage2`, sets `SendCallback` on
     * the returned object, and returns the message that was built.
     */
    private fun buildCustomMessage(gift: Gift): IMMessage {
        val customMessage = MessageBuilder.createCustomMessage(
                revUid.toString(), SessionTypeEnum.P2P, "礼物消息", GiftAttachment.Factory.setGift(gift))
        NimManager.applyPushContent(customMessage)
        val chatRoomMsg = NimManager.sendMessage2(customMessage)
        chatRoomMsg.setCallback(SendCallback())
        return customMessage
    }

    private fun getGiftList(): List<Gift> {
        return gifts
    }

    private fun getGiftListSize(): Int {
        return getGiftList().size
    }

    private fun getGiftAt(index: Int): Gift {
        return getGiftList().get(index)
    }

    private fun checkBalance(gift: Gift): Boolean {
        // A balance exactly equal to `gift.coin` counts as enough.
        val hasMoney = SessionStore.getBalance() >= gift.coin
        if (!hasMoney) {
            showRechargeDialog()
        }
        return hasMoney
    }

    /**
     * Builds a confirmation prompt whose positive button opens the recharge route and whose
     * negative button dismisses it. Nothing is built once the context is gone.
     */
    private fun showRechargeDialog() {
        val context = contextRef.get()
        if (context != null) {
            ConfirmDialogBuilder(context)
                    .message("您的K币余额不足\n是否立即充值")
                    .negativeButton("取消", DismissListener.DISMISS_LISTENER)
                    .positiveButton("去充值", DialogInterface.OnClickListener{ _, _ ->
                        turnToRecharge()
                    })
                    .create()
                    .negativeTextColor(ContextCompat.getColor(context, R.color.color_878787))
                    .positiveTextColor(ContextCompat.getColor(context, R.color.color_ff4a68))
        }
    }

    /**
     * This listener keeps no state, so a single shared instance serves every negative button.
     */
    private class DismissListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        companion object {
            val DISMISS_LISTENER = DismissListener()
        }
    }


    private fun turnToRecharge() {
        Router.navigate(contextRef.get(), "/rich/recharge")
    }


}
