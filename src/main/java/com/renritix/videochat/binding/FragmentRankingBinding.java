/*
 * Exposes the views of fragment_ranking, a CoordinatorLayout root with a MagicIndicator and a
 * ViewPager, as public final fields. The static inflate and bind overloads lead to the
 * constructor, and bind first requires the root to carry this layout's tag. The constructor fills
 * the fields from one mapBindings pass, clears the root's plain tag and calls invalidateAll. That
 * schedules a rebind which only clears the dirty flag.
 */
package com.renritix.videochat.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renritix.videochat.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentRankingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final MagicIndicator magicIndicator;
    /**
     * Bit set of pending work; it starts at -1 (all bits) and drops to 0 inside executeBindings.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ViewPager viewPager;

    static {
        sViewsWithIds = new SparseIntArray();
        // The first id goes to slot 1 and is cast to ViewPager; the second goes to slot 2 and
        // becomes magicIndicator.
        FragmentRankingBinding.sViewsWithIds.put(2131755417, 1);
        FragmentRankingBinding.sViewsWithIds.put(2131755418, 2);
    }

    public FragmentRankingBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        super(dataBindingComponent, view, 0);
        // 3 = the root plus two ids; the root, the CoordinatorLayout, sits at index 0.
        final Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 3, FragmentRankingBinding.sIncludes, FragmentRankingBinding.sViewsWithIds);
        this.coordinatorLayout = (CoordinatorLayout)bindings[0];
        // With the plain tag gone, a later bind on this same view throws; setRootTag next stores
        // the binding itself.
        this.coordinatorLayout.setTag((Object)null);
        this.magicIndicator = (MagicIndicator)bindings[2];
        this.viewPager = (ViewPager)bindings[1];
        this.setRootTag(view);
        this.invalidateAll();
    }

    @NonNull
    public static FragmentRankingBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRankingBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Compared with equals on the string literal, so a null tag fails without a
        // NullPointerException.
        if (!"layout/fragment_ranking_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRankingBinding(dataBindingComponent, view);
    }

    @NonNull
    public static FragmentRankingBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        // Uses the default component; the overload below inflates with no parent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRankingBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        return bind(layoutInflater.inflate(R.layout.fragment_ranking, (ViewGroup)null, false), dataBindingComponent);
    }

    @NonNull
    public static FragmentRankingBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRankingBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        // viewGroup and attachToRoot go straight to the inflation; with attachToRoot true the root
        // ends up inside viewGroup.
        return DataBindingUtil.inflate(layoutInflater, R.layout.fragment_ranking, viewGroup, attachToRoot, dataBindingComponent);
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
            // Nonzero means invalidateAll ran, or the initial -1 is still in place, since the last
            // executeBindings.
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
        // Constructed with 0 observable fields, so no change is handled and false is returned.
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        return true;
    }
}
