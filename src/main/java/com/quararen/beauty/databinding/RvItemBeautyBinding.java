/*
 * A data binding for a row that holds a name text and a seek bar. Setting the item, through
 * setItem or through setVariable with id 2, sets a dirty bit and requests a rebind;
 * executeBindings later copies the option name into the text view. Dirty bits are read and cleared
 * under the object's lock, so a change made during a pass is kept for the next one. The static
 * inflate and bind helpers reach the constructor only for a view whose tag names this layout.
 */
package com.quararen.beauty.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quararen.beauty.BeautyOption;
import com.quararen.beauty.R;

/**
 * Binding for R.layout.rv_item_beauty. item (id 2) fills the option name; the seek bar is left to
 * the view holder.
 */
public class RvItemBeautyBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit 1 is item and bit 2 is invalidate-all.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private BeautyOption item;
    @NonNull
    public final TextView optionName;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final SeekBar seekBar;

    static {
        sViewsWithIds = new SparseIntArray();
        // Puts the seek bar's view id in slot 2 of the bindings array; slots 0 and 1 come from
        // binding tags, which the constructor then clears.
        sViewsWithIds.put(R.id.seek_bar, 2);
    }

    public RvItemBeautyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 3 is the slot count: root layout, name text and seek bar.
        Object[] bindings = mapBindings(bindingComponent, root, 3, includedLayouts, sViewsWithIds);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.optionName = (TextView) bindings[1];
        this.optionName.setTag(null);
        this.seekBar = (SeekBar) bindings[2];
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the invalidate-all bit (2) is set; the mask 3 in executeBindings treats it like
            // an item change.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 2 is cast to BeautyOption, so an object of another type throws ClassCastException;
        // any other id returns false and sets nothing.
        if (2 == variableId) {
            this.setItem((BeautyOption) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable BeautyOption item) {
        this.item = item;
        synchronized (this) {
            // The OR keeps an invalidate-all bit that is still pending.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public BeautyOption getItem() {
        return this.item;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BeautyOption item = this.item;
        String name = null;
        // The mask covers both bits, so after invalidateAll the text is written even when item is
        // null.
        if ((dirtyFlags & 3L) != 0L) {
            if (item != null) {
                // A null item leaves name null, which clears the text.
                name = item.getOptionName();
            }
            TextViewBindingAdapter.setText(this.optionName, name);
        }
    }

    @NonNull
    public static RvItemBeautyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvItemBeautyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RvItemBeautyBinding) DataBindingUtil.inflate(inflater, R.layout.rv_item_beauty, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RvItemBeautyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvItemBeautyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must name this layout, or the slots would map the wrong views; a mismatch
        // throws.
        if (!"layout/rv_item_beauty_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RvItemBeautyBinding(bindingComponent, view);
    }
}
