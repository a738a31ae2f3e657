/*
 * Wraps the frament_private_collection layout, exposing its TabLayout and ViewPager while keeping
 * the root LinearLayout private. The helpers that inflate without a parent route through bind,
 * which insists on the layout's tag; the parent-aware inflate goes through DataBindingUtil
 * instead. Construction fills the fields from one mapBindings array and sets the dirty flag, which
 * executeBindings resets without touching any view.
 */
package com.renritix.videochat.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.renritix.videochat.R;

public class FragmentPrivateCollectionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot map handed to mapBindings: the first id fills slot 1 (tabLayout), the second slot
     * 2 (viewPager).
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout llRoot;
    /**
     * The initial value -1 sets all bits, so the binding counts as pending before anything else
     * happens.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager viewPager;

    static {
        sViewsWithIds = new SparseIntArray();
        FragmentPrivateCollectionBinding.sViewsWithIds.put(2131755429, 1);
        FragmentPrivateCollectionBinding.sViewsWithIds.put(2131755430, 2);
    }

    public FragmentPrivateCollectionBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        super(dataBindingComponent, view, 0);
        // Builds a three-element array. Index 0 is the root, and indices 1 and 2 come from
        // sViewsWithIds; the casts below assume each view has the matching type.
        final Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 3, FragmentPrivateCollectionBinding.sIncludes, FragmentPrivateCollectionBinding.sViewsWithIds);
        this.llRoot = (LinearLayout)bindings[0];
        // Clearing the plain tag means passing this root to bind again throws, since null won't
        // equal the layout tag.
        this.llRoot.setTag((Object)null);
        this.tabLayout = (TabLayout)bindings[1];
        this.viewPager = (ViewPager)bindings[2];
        this.setRootTag(view);
        // Sets the dirty flag and asks for a rebind, so executeBindings runs after construction.
        this.invalidateAll();
    }

    @NonNull
    public static FragmentPrivateCollectionBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPrivateCollectionBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Fails for any root whose tag differs from this string, including null.
        if (!"layout/frament_private_collection_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentPrivateCollectionBinding(dataBindingComponent, view);
    }

    @NonNull
    public static FragmentPrivateCollectionBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPrivateCollectionBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // No parent and no attachment, so the root's XML layout params are not resolved against a
        // container.
        return bind(layoutInflater.inflate(R.layout.frament_private_collection, (ViewGroup)null, false), dataBindingComponent);
    }

    @NonNull
    public static FragmentPrivateCollectionBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentPrivateCollectionBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.inflate(layoutInflater, R.layout.frament_private_collection, viewGroup, attachToRoot, dataBindingComponent);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Value 1 is enough to make hasPendingBindings true; the lock matches the one used
            // when the flag is read and reset.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        // Nothing is stored; true is returned whatever variableId is passed.
        return true;
    }
}
