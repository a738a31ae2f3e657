/*
 * A data binding whose root is a single text view showing item, a String. setItem or setVariable
 * with id 2 stores the value, sets a dirty bit and requests a rebind; executeBindings then reads
 * and clears the bits under the lock and writes the text. The inflate and bind helpers build it
 * only for a view whose tag names this layout.
 */
package com.quararen.beauty.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quararen.beauty.R;

/**
 * Binding for R.layout.rv_item_filter: the root text shows item (id 2), the filter name.
 */
public class RvItemFilterBinding extends ViewDataBinding {
    /**
     * Bit 1 is item and bit 2 is invalidate-all.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private String item;
    @NonNull
    public final TextView filterName;

    public RvItemFilterBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot and no id map: the root itself is the text view, at index 0.
        Object[] bindings = mapBindings(bindingComponent, root, 1, null, null);
        this.filterName = (TextView) bindings[0];
        this.filterName.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the invalidate-all bit is set, which still passes the mask 3 used in
            // executeBindings.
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
        if (2 == variableId) {
            // A non-String value throws ClassCastException; any other id returns false.
            this.setItem((String) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable String item) {
        this.item = item;
        synchronized (this) {
            // The OR keeps a pending invalidate-all bit.
            this.dirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Nullable
    public String getItem() {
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
        // Either bit rewrites the text; a null item clears it.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.filterName, this.item);
        }
    }

    @NonNull
    public static RvItemFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvItemFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (RvItemFilterBinding) DataBindingUtil.inflate(inflater, R.layout.rv_item_filter, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static RvItemFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RvItemFilterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A tag naming another layout throws rather than binding the wrong view.
        if (!"layout/rv_item_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new RvItemFilterBinding(bindingComponent, view);
    }
}
