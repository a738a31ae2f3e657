/*
 * Renders a gift message as a list row. initView looks up the image and three text views and
 * chooses the layout type from isMine(), using 3 for the user's own messages and 5 otherwise.
 * bindData reads the message's GiftAttachment, loads the gift picture through the Images loader,
 * and fills the label, name and intimacy text. When the attachment has no gift, the picture, name
 * and intimacy views are emptied instead. Both side paddings are zero.
 */
package com.quararen.module.im.chat.item

import android.widget.ImageView
import android.widget.TextView
import com.quararen.imageloader.Images
import com.quararen.module.im.R
import com.quararen.module.im.chat.MessageAdapter
import com.quararen.nim.attachment.GiftAttachment
import com.quararen.ut.ImageUrlUtils

class GiftMessageItem(adapter: MessageAdapter?) : BaseMessageItem(adapter) {

    private lateinit var giftIv: ImageView
    private lateinit var giftDes: TextView
    private lateinit var giftName: TextView
    private lateinit var relationTv: TextView
    override fun getLayoutId(): Int {
        return R.layout.nim_message_item_gift
    }
    override fun initView() {
        giftIv = findViewById(R.id.giftIv)
        giftDes = findViewById(R.id.giftDes)
        giftName = findViewById(R.id.giftName)
        relationTv = findViewById(R.id.relationTv)
        if (isMine()) {
            setLayoutType(position, 3)
        } else {
            setLayoutType(position, 5)
        }
    }


    override fun bindData() {
        // The cast throws ClassCastException unless the message carries a GiftAttachment, so this
        // item must only be bound to gift messages.
        val attachment = message.getAttachment() as GiftAttachment
        val gift = attachment.gift
        // Without a gift the image, name and intimacy views are cleared.
        if (gift != null) {
            val picture = gift.picture
            Images.with(context)
                .setUrl(ImageUrlUtils.formatUrl(picture?.url))
                .into(giftIv)
            // The label text is chosen by isMine().
            giftDes.setText(if (isMine()) "收到一个" else "送出一个")
            giftName.setText(gift?.name)
            // A gift whose coin is 10 shows "您的亲密度+10".
            relationTv.setText("您的亲密度+" + gift?.coin)
        } else {
            giftIv.setImageDrawable(null)
            giftName.setText("")
            relationTv.setText("")
        }


    }


    /**
     * Zero padding on both sides lets the gift layout span the row.
     */
    override fun getLeftPadding(): Int {
        return 0
    }

    override fun getRightPadding(): Int {
        return 0
    }
}
