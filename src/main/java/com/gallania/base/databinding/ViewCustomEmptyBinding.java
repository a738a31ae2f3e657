/*
 * Gives typed access to the view_custom_empty layout: a LinearLayout root, an ImageView and a
 * TextView. Instances come either from DataBindingUtil.inflate with R.layout.view_custom_empty, or
 * from bind, which checks the root's layout tag before calling the constructor. The constructor
 * fills three view slots with mapBindings, clears the root tag and marks the binding dirty. The
 * binding has no variables, so executeBindings only clears the flags.
 */
package com.gallania.base.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quararen.gift.R;

public class ViewCustomEmptyBinding extends ViewDataBinding {
    
    // views
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final LinearLayout emptyLayout;
    @NonNull
    public final ImageView img;

    /**
     * sIncludes is null because nothing is included. The map gives img slot 1 and empty_text slot
     * 2, and the root LinearLayout takes slot 0.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img, 1);
        sViewsWithIds.put(R.id.empty_text, 2);
    }


    public ViewCustomEmptyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The casts below read slots 2, 0 and 1. Their order does not matter because mapBindings
        // has already resolved every view.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.emptyText = (TextView) bindings[2];
        this.emptyLayout = (LinearLayout) bindings[0];
        // Drops the layout tag from the root once it is no longer needed for lookup.
        this.emptyLayout.setTag(null);
        this.img = (ImageView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }
    /**
     * The constructor's invalidateAll lowers this -1 to 1, and both values count as pending.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        // Setting the flags under the lock pairs with the locked reads in hasPendingBindings and
        // executeBindings.
        synchronized(this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    /**
     * Reports true for every id without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flags is all a rebind does, after which hasPendingBindings returns false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ViewCustomEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ViewCustomEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ViewCustomEmptyBinding)DataBindingUtil.inflate(inflater, R.layout.view_custom_empty, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ViewCustomEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent and routes through bind for the tag check.
     */
    @NonNull
    public static ViewCustomEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.view_custom_empty, null, false), bindingComponent);
    }
    @NonNull
    public static ViewCustomEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Only a root tagged "layout/view_custom_empty_0" is accepted; any other tag raises a
     * RuntimeException that quotes it.
     */
    @NonNull
    public static ViewCustomEmptyBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/view_custom_empty_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ViewCustomEmptyBinding(bindingComponent, view);
    }
}
