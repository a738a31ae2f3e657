/*
 * Binds the gift-picker layout to one nullable Boolean, rechargeEnabled, which switches the panel
 * background and the coin and recharge text colours between light and dark resources.
 * setRechargeEnabled records a dirty bit under the object's lock and asks for a rebind.
 * executeBindings then takes and clears the bits in one synchronized step and pushes the chosen
 * colours to the views. The static inflate and bind methods build the binding from the
 * gift_view_picker layout, and the constructor maps six views and marks everything dirty so the
 * first pass applies colours.
 */
package com.quararen.gift.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.Converters;
import android.databinding.adapters.ViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quararen.gift.CircleIndicator;
import com.quararen.gift.R;

public class GiftViewPickerBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 means rechargeEnabled changed and bit 2 means full invalidation, and executeBindings
     * tests both through mask 3. The initial -1 is replaced by 2 when the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private Boolean rechargeEnabled;
    @NonNull
    public final TextView coinText;
    @NonNull
    public final CircleIndicator giftIndicator;
    @NonNull
    public final ViewPager giftPicker;
    @NonNull
    public final Button rechargeBtn;
    @NonNull
    public final TextView rechargeText;
    @NonNull
    public final ConstraintLayout rootLayout;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing drops a pending bit 1, but bit 2 alone still passes the
            // mask 3 check and rereads rechargeEnabled.
            this.dirtyFlags = 2L;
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
        // Only variable id 1 is accepted; any other id changes nothing and returns false. A
        // non-Boolean value for id 1 fails at the cast with ClassCastException.
        if (1 == variableId) {
            this.setRechargeEnabled((Boolean)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setRechargeEnabled(@Nullable Boolean rechargeEnabled) {
        this.rechargeEnabled = rechargeEnabled;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public Boolean getRechargeEnabled() {
        return this.rechargeEnabled;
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
            // Copying and clearing the flags under one lock means a setter that runs after this
            // point sets a fresh bit and triggers another pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        Boolean rechargeEnabled = this.rechargeEnabled;
        int rootLayoutColor = 0;
        int coinTextColor = 0;
        int rechargeTextColor = 0;
        if ((dirtyFlags & 3L) != 0L) {
            // safeUnbox turns a null rechargeEnabled into false, so null selects the dark
            // background and the gift_recharge text colour.
            boolean enabled = ViewDataBinding.safeUnbox(rechargeEnabled);
            if ((dirtyFlags & 3L) != 0L) {
                if (enabled) {
                    dirtyFlags |= 8L | 32L | 128L;
                } else {
                    dirtyFlags |= 4L | 16L | 64L;
                }
            }
            // Example: setRechargeEnabled(true) leaves the flags at 1, 1 & 3 is non-zero, and all
            // three views get the light resources. false gives gift_panel_bg_dark and
            // gift_recharge instead.
            rootLayoutColor = enabled ? getColorFromResource(this.rootLayout, R.color.gift_panel_bg_light) : getColorFromResource(this.rootLayout, R.color.gift_panel_bg_dark);
            coinTextColor = enabled ? getColorFromResource(this.coinText, R.color.gift_recharge_light) : getColorFromResource(this.coinText, R.color.gift_recharge);
            rechargeTextColor = enabled ? getColorFromResource(this.rechargeText, R.color.gift_recharge_light) : getColorFromResource(this.rechargeText, R.color.gift_recharge);
        }

        if ((dirtyFlags & 3L) != 0L) {
            this.coinText.setTextColor(coinTextColor);
            this.rechargeText.setTextColor(rechargeTextColor);
            ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(rootLayoutColor));
        }

    }

    @NonNull
    public static GiftViewPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GiftViewPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (GiftViewPickerBinding)DataBindingUtil.inflate(inflater, R.layout.gift_view_picker, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static GiftViewPickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GiftViewPickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then relies on bind to validate the root tag, so a layout
        // whose root carries another tag makes this throw.
        return bind(inflater.inflate(R.layout.gift_view_picker, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static GiftViewPickerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GiftViewPickerBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must equal "layout/gift_view_picker_0" exactly; any other tag, including
        // null, raises RuntimeException.
        if (!"layout/gift_view_picker_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new GiftViewPickerBinding(bindingComponent, view);
        }
    }

    public GiftViewPickerBinding(@NonNull DataBindingComponent boxingComponent, @NonNull View root) {
        super(boxingComponent, root, 0);
        // Slots 0–2 are views found through their binding tags, which are cleared right after.
        // Slots 3–5 come from the id table in the static block.
        Object[] bindings = mapBindings(boxingComponent, root, 6, includedLayouts, sViewsWithIds);
        this.coinText = (TextView)bindings[2];
        this.coinText.setTag((Object)null);
        this.rechargeText = (TextView)bindings[1];
        this.rechargeText.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.giftIndicator = (CircleIndicator)bindings[4];
        this.giftPicker = (ViewPager)bindings[3];
        this.rechargeBtn = (Button)bindings[5];
        this.setRootTag(root);
        // Makes the first executeBindings apply colours even if no variable is ever set; with
        // rechargeEnabled still null, the dark set is used.
        this.invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.giftPicker, 3);
        sViewsWithIds.put(R.id.giftIndicator, 4);
        sViewsWithIds.put(R.id.rechargeBtn, 5);
    }
}
