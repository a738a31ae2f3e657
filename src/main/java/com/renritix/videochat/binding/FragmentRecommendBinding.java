/*
 * Binds the fragment_recommend layout: a private CoordinatorLayout root and public fields for a
 * content LinearLayout, two ImageViews, a MagicIndicator and a ViewPager. Callers inflate through
 * a static overload or pass an inflated root to bind, which checks the root's tag first. The
 * constructor pulls all six views from one mapBindings pass, casting each slot to its field type.
 * It then marks the binding dirty, scheduling a rebind that only clears the flag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renritix.videochat.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FragmentRecommendBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivBanner;
    @NonNull
    public final ImageView ivLogo;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Five id-to-slot entries fill slots 1 to 5; slot 0, the root, needs none.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CoordinatorLayout coordinatorRoot;
    @NonNull
    public final LinearLayout llContent;
    @NonNull
    public final MagicIndicator magicIndicator;
    /**
     * -1 sets all bits, so hasPendingBindings is true from the start.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final ViewPager viewPager;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot order, by how the constructor reads them: 1 viewPager, 2 llContent, 3 ivLogo, 4
        // ivBanner, 5 magicIndicator.
        FragmentRecommendBinding.sViewsWithIds.put(2131755419, 1);
        FragmentRecommendBinding.sViewsWithIds.put(2131755420, 2);
        FragmentRecommendBinding.sViewsWithIds.put(R.id.iv_logo, 3);
        FragmentRecommendBinding.sViewsWithIds.put(2131755422, 4);
        FragmentRecommendBinding.sViewsWithIds.put(2131755423, 5);
    }

    public FragmentRecommendBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        super(dataBindingComponent, view, 0);
        // Array size 6 is one more than the largest slot, 5, so every mapped view has a place.
        final Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 6, FragmentRecommendBinding.sIncludes, FragmentRecommendBinding.sViewsWithIds);
        this.ivLogo = (ImageView)bindings[3];
        this.ivBanner = (ImageView)bindings[4];
        this.llContent = (LinearLayout)bindings[2];
        this.coordinatorRoot = (CoordinatorLayout)bindings[0];
        // Clears the root's plain tag, so calling bind on this view a second time throws.
        this.coordinatorRoot.setTag((Object)null);
        this.magicIndicator = (MagicIndicator)bindings[5];
        this.viewPager = (ViewPager)bindings[1];
        this.setRootTag(view);
        // Schedules the first executeBindings; until it runs, hasPendingBindings stays true.
        this.invalidateAll();
    }

    @NonNull
    public static FragmentRecommendBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecommendBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // The literal must equal the tag the inflated root carries; anything else, including a
        // cleared null tag, throws.
        if (!"layout/fragment_recommend_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentRecommendBinding(dataBindingComponent, view);
    }

    @NonNull
    public static FragmentRecommendBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecommendBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflates detached from any parent, then runs the same tag check as a direct bind call.
        return bind(layoutInflater.inflate(R.layout.fragment_recommend, (ViewGroup)null, false), dataBindingComponent);
    }

    @NonNull
    public static FragmentRecommendBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentRecommendBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.inflate(layoutInflater, R.layout.fragment_recommend, viewGroup, attachToRoot, dataBindingComponent);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            // Clearing the flag under the lock is all this does; no view is updated.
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
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        // value is ignored and true is returned for any variableId.
        return true;
    }
}
