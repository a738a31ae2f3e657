/*
 * Binds one gift item's views to two nullable variables. A Gift supplies the coin count text, the
 * image URL and the name, and an insufficient flag picks the coin text colour. Each setter ORs its
 * own dirty bit under the lock and requests a rebind. executeBindings snapshots and clears the
 * bits, then updates only the view groups whose masks match. Building through inflate or bind
 * checks the item_gift root tag, maps four views and marks everything dirty.
 */
package com.quararen.gift.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quararen.databinding.ext.ImageBindingAdapters;
import com.gallania.base.R;

import vchat.core.metadata.Gift;
import vchat.core.metadata.Image;

public class ItemGiftBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 4 means full invalidation. Mask 5 (gift or all) drives the texts and image, and mask 6
     * (insufficient or all) drives the colour.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private Gift gift;
    @Nullable
    private Boolean insufficient;
    @NonNull
    public final TextView coinText;
    @NonNull
    public final ImageView giftImage;
    @NonNull
    public final TextView giftName;
    @NonNull
    private final ConstraintLayout rootLayout;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The value 4 matches both mask 5 and mask 6, so the next pass refreshes every view.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids 2 and 1 select gift and insufficient. Other ids return false with no change, and a
        // value of the wrong type fails at the cast.
        if (2 == variableId) {
            this.setGift((Gift)variable);
        } else if (1 == variableId) {
            this.setInsufficient((Boolean)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setGift(@Nullable Gift gift) {
        this.gift = gift;
        synchronized(this) {
            // Example: setGift alone leaves the flags at 1. 1 & 5 is non-zero but 1 & 6 is zero,
            // so the texts and image refresh while the coin colour stays as it was.
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public Gift getGift() {
        return this.gift;
    }

    public void setInsufficient(@Nullable Boolean insufficient) {
        this.insufficient = insufficient;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public Boolean getInsufficient() {
        return this.insufficient;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Gift gift = this.gift;
        int coinTextColor = 0;
        int coin = 0;
        Boolean insufficient = this.insufficient;
        Image picture = null;
        String coinFormat = null;
        String url = null;
        String name = null;
        // bit 0: gift changed, bit 1: insufficient changed
        if ((dirtyFlags & 5L) != 0L) {
            // A null gift leaves coin at 0 and picture and name null. coinFormat is still built,
            // so the coin text shows "0" and giftName is set to null.
            if (gift != null) {
                coin = gift.coin;
                picture = gift.picture;
                name = gift.name;
            }

            coinFormat = String.valueOf(coin);
            if (picture != null) {
                // A gift with a null picture yields a null url for loadImage.
                url = picture.url;
            }
        }

        if ((dirtyFlags & 6L) != 0L) {
            // safeUnbox maps a null insufficient to false, which selects gift_coin_dark.
            boolean isInsufficient = ViewDataBinding.safeUnbox(insufficient);
            if ((dirtyFlags & 6L) != 0L) {
                if (isInsufficient) {
                    dirtyFlags |= 16L;
                } else {
                    dirtyFlags |= 8L;
                }
            }

            // The two colours come from different R classes: color_ff4a68 from the imported
            // com.gallania.base.R, and gift_coin_dark from com.quararen.gift.R.
            coinTextColor = isInsufficient ? getColorFromResource(this.coinText, R.color.color_ff4a68) : getColorFromResource(this.coinText, com.quararen.gift.R.color.gift_coin_dark);
        }

        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.coinText, coinFormat);
            ImageBindingAdapters.loadImage(this.giftImage, url, (Drawable)null, (Drawable)null);
            TextViewBindingAdapter.setText(this.giftName, name);
        }

        if ((dirtyFlags & 6L) != 0L) {
            // The colour has its own guarded block, so changing only insufficient never reloads
            // the image or rewrites the texts.
            this.coinText.setTextColor(coinTextColor);
        }

    }

    @NonNull
    public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ItemGiftBinding)DataBindingUtil.inflate(inflater, com.quararen.gift.R.layout.item_gift, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.quararen.gift.R.layout.item_gift, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static ItemGiftBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemGiftBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal "layout/item_gift_0"; anything else, including null, throws
        // RuntimeException.
        if (!"layout/item_gift_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemGiftBinding(bindingComponent, view);
        }
    }

    public ItemGiftBinding(@NonNull DataBindingComponent boxingComponent, @NonNull View root) {
        super(boxingComponent, root, 0);
        // sViewsWithIds is null, so all four slots are resolved through binding tags, and each tag
        // is cleared right after.
        Object[] bindings = mapBindings(boxingComponent, root, 4, includedLayouts, sViewsWithIds);
        this.coinText = (TextView)bindings[2];
        this.coinText.setTag((Object)null);
        this.giftImage = (ImageView)bindings[1];
        this.giftImage.setTag((Object)null);
        // Unlike the other three views, rootLayout is private; outside code reaches it only
        // through the binding's root view.
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.giftName = (TextView)bindings[3];
        this.giftName.setTag((Object)null);
        this.setRootTag(root);
        // Everything starts dirty, so the first pass shows "0", no name, and the gift_coin_dark
        // colour even before any setter runs.
        this.invalidateAll();
    }
}
