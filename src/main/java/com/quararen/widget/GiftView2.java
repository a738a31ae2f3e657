/*
 * Contract for a gift view: set duration, set message, hide.
 */
package com.quararen.widget;

import com.quararen.widget.gift.GiftMessage;

public interface GiftView2 {

    void setDuration(long duration);

    void setGiftNotify(GiftMessage notify);

    void hide();
}
