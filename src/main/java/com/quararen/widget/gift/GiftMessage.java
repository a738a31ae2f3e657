package com.quararen.widget.gift;

import vchat.core.metadata.Gift;
import vchat.core.metadata.User;

/**
 * One gift sent by one user, as the gift views show it. Two messages are equal when they carry the
 * same gift (by id) from the same user (by uid): such repeats are shown as one combo.
 */
public class GiftMessage {

    private final Gift gift;
    private final User user;

    public GiftMessage(Gift gift, User user) {
        this.gift = gift;
        this.user = user;
    }

    public Gift getGift() {
        return gift;
    }

    public User getUser() {
        return user;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof GiftMessage)) {
            return false;
        }
        GiftMessage other = (GiftMessage) o;
        return gift != null && other.gift != null && gift.id == other.gift.id
                && user != null && other.user != null && user.uid == other.user.uid;
    }

    @Override
    public int hashCode() {
        return 31 * (gift == null ? 0 : gift.id) + (user == null ? 0 : user.uid);
    }
}
