/*
 * Holds direct references to the three views of the layout_recyclerview layout: a
 * SmartRefreshLayout root, a RecyclerView and an EmptyCustomView. The inflate overloads that take
 * no parent call bind, which checks the root's layout tag before constructing, while the others go
 * through DataBindingUtil.inflate with R.layout.layout_recyclerview. The constructor resolves the
 * views by slot through mapBindings and then marks the binding dirty. The binding has no
 * variables, so a rebind only clears the dirty flags.
 */
package com.gallania.base.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quararen.gift.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.gallania.base.widget.EmptyCustomView;

public class LayoutRecyclerviewBinding extends ViewDataBinding {
    
    // views
    @NonNull
    public final EmptyCustomView emptyView;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * No layouts are included, and sViewsWithIds maps each child view id to its slot in the array
     * that mapBindings fills; slot 0 is the root.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.emptyView, 2);
    }


    public LayoutRecyclerviewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots: 0 for the root, and 1 and 2 as numbered in sViewsWithIds. The casts below
        // read exactly these indices, so changing the map means changing the indices too.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.emptyView = (EmptyCustomView) bindings[2];
        this.recyclerView = (RecyclerView) bindings[1];
        this.refreshLayout = (SmartRefreshLayout) bindings[0];
        // Clears the layout tag that bind checked, once the root has already been resolved into
        // slot 0.
        this.refreshLayout.setTag(null);
        // Stores this binding on the root view so that it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }
    /**
     * Starts with every bit set. Field initializers run before the rest of the constructor body,
     * so the invalidateAll call there replaces this value with 1.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        // Flags are written and read under this lock, so hasPendingBindings and executeBindings
        // see one consistent value across threads.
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
     * Accepts any id and any value, stores nothing and always reports true.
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
     * Only resets the flags to 0, so afterwards hasPendingBindings returns false; no view is
     * changed.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
    /**
     * Uses the default component; whether the new view is added to root depends on attachToRoot.
     */
    @NonNull
    public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutRecyclerviewBinding)DataBindingUtil.inflate(inflater, R.layout.layout_recyclerview, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and attachToRoot false, so no parent layout params are applied, then
     * passes through bind and its tag check.
     */
    @NonNull
    public static LayoutRecyclerviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_recyclerview, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutRecyclerviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Throws a RuntimeException naming the actual tag when the view is not a layout_recyclerview
     * root, for example a view tagged "layout/layout_scroller_refresh_0".
     */
    @NonNull
    public static LayoutRecyclerviewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/layout_recyclerview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutRecyclerviewBinding(bindingComponent, view);
    }
}
