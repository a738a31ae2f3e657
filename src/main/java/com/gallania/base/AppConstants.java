package com.gallania.base;

/**
 * Data-binding variable ids shared by the app's binding classes (the "item" slot, id 2, in
 * DataBinderMapperImpl's list).
 */
public final class AppConstants {

    /** The row object a BindingViewHolder binds. */
    public static final int item = 2;

    /** The RecentContact of ItemMsgSystemBinding, in the same slot. */
    public static final int recentContact = 2;

    private AppConstants() {
    }
}
