/*
 * Wraps the layout_scroller_refresh layout, exposing its SmartRefreshLayout root, a LinearLayout
 * content area and an EmptyCustomView as final fields. The parentless inflate overloads call bind,
 * which verifies the root's layout tag and then constructs the binding, while the overloads that
 * take a parent delegate to DataBindingUtil.inflate with R.layout.layout_scroller_refresh. In the
 * constructor, mapBindings fills the view slots and invalidateAll schedules a rebind. That rebind
 * has nothing to set, because no variables exist.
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
import android.widget.LinearLayout;

import com.quararen.gift.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.gallania.base.widget.EmptyCustomView;

public class LayoutScrollerRefreshBinding extends ViewDataBinding {
    
    // views
    @NonNull
    public final EmptyCustomView emptyView;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final SmartRefreshLayout refreshLayout;

    /**
     * sIncludes is null because nothing is included. sViewsWithIds puts ll_content in slot 1 and
     * emptyView in slot 2, with slot 0 kept for the root.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_content, 1);
        sViewsWithIds.put(R.id.emptyView, 2);
    }


    public LayoutScrollerRefreshBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The count of 3 covers the root plus the two mapped ids; each cast below must match the
        // slot given for that id in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.emptyView = (EmptyCustomView) bindings[2];
        this.llContent = (LinearLayout) bindings[1];
        this.refreshLayout = (SmartRefreshLayout) bindings[0];
        // The root's layout tag is cleared only after mapBindings has used the root.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * The -1 initializer is overwritten to 1 by the constructor's invalidateAll; either value is
     * nonzero, so a fresh binding reports pending bindings.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        // The lock keeps flag updates visible to hasPendingBindings when it is called from another
        // thread.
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
     * Returns true whatever the id is and ignores the value.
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
     * Reads and zeroes the flags in one locked step, which makes hasPendingBindings false; no view
     * is touched.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
    @NonNull
    public static LayoutScrollerRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LayoutScrollerRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (LayoutScrollerRefreshBinding)DataBindingUtil.inflate(inflater, R.layout.layout_scroller_refresh, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static LayoutScrollerRefreshBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates detached from any parent, then relies on bind to reject a root that does not carry
     * this layout's tag.
     */
    @NonNull
    public static LayoutScrollerRefreshBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.layout_scroller_refresh, null, false), bindingComponent);
    }
    @NonNull
    public static LayoutScrollerRefreshBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The root must carry the tag "layout/layout_scroller_refresh_0", or a RuntimeException is
     * thrown that shows the tag actually found.
     */
    @NonNull
    public static LayoutScrollerRefreshBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/layout_scroller_refresh_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new LayoutScrollerRefreshBinding(bindingComponent, view);
    }
}
