/*
 * Gives typed access to the views of activity_main_page: the root FrameLayout, a NoScrollViewPager
 * and a MagicIndicator. A caller either inflates through a static overload or hands an inflated
 * root to bind, which checks the root's tag before constructing. The constructor reads all three
 * views from a single mapBindings pass, then requests a rebind. No observable fields are tracked,
 * so a rebind only clears the dirty flag.
 */
package com.renritix.videochat.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renritix.videochat.R;
import com.renritix.videochat.main.view.NoScrollViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ActivityMainPageBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final FrameLayout flRoot;
    @NonNull
    public final MagicIndicator magicIndicator;
    /**
     * Dirty bits; -1 means every bit is set, so hasPendingBindings is true from construction until
     * the first executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final NoScrollViewPager viewPager;

    static {
        sViewsWithIds = new SparseIntArray();
        // The first id fills slot 1, read below as viewPager; the second fills slot 2, read as
        // magicIndicator.
        ActivityMainPageBinding.sViewsWithIds.put(2131755244, 1);
        ActivityMainPageBinding.sViewsWithIds.put(2131755245, 2);
    }

    public ActivityMainPageBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        super(dataBindingComponent, view, 0);
        // Slot count 3 covers the root at index 0 and the two mapped ids; a view not found in the
        // tree leaves its slot null.
        final Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 3, ActivityMainPageBinding.sIncludes, ActivityMainPageBinding.sViewsWithIds);
        this.flRoot = (FrameLayout)bindings[0];
        (this.flRoot).setTag((Object)null);
        this.magicIndicator = (MagicIndicator)bindings[2];
        this.viewPager = (NoScrollViewPager)bindings[1];
        // Keeps this binding reachable from the root view. Together with the tag cleared on
        // flRoot, it makes a repeat bind on the same view throw.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @NonNull
    public static ActivityMainPageBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainPageBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // The tag must match exactly. The check runs before any view is cast, so a wrong layout
        // fails with this message rather than at a cast.
        if (!"layout/activity_main_page_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMainPageBinding(dataBindingComponent, view);
    }

    @NonNull
    public static ActivityMainPageBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainPageBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        return bind(layoutInflater.inflate(R.layout.activity_main_page, (ViewGroup)null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityMainPageBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityMainPageBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        // With attachToRoot true the inflated root is added to viewGroup; otherwise viewGroup only
        // supplies layout params.
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_main_page, viewGroup, attachToRoot, dataBindingComponent);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            // Only the flag is reset; nothing is written to the views.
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
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Zero observable fields were registered in the constructor, so no change is handled here.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        return true;
    }
}
