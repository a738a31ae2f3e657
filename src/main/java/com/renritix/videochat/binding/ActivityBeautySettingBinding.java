/*
 * Gives typed access to the views of activity_beauty_setting: a root FrameLayout, a preview
 * FrameLayout and an ImageButton. The static inflate overloads either inflate with no parent and
 * pass the root to bind, or delegate to DataBindingUtil. bind rejects a root whose tag does not
 * name this layout. The constructor takes each view from one mapBindings pass and marks the
 * binding dirty, and executeBindings only resets that flag.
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
import android.widget.ImageButton;

import com.renritix.videochat.R;

public class ActivityBeautySettingBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ImageButton btnBeauty;
    @NonNull
    public final FrameLayout flPreview;
    @NonNull
    private final FrameLayout flRoot;
    /**
     * All bits are set, so a new binding reports pending work until executeBindings zeroes it.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        ActivityBeautySettingBinding.sViewsWithIds.put(R.id.fl_preview, 1);
        ActivityBeautySettingBinding.sViewsWithIds.put(R.id.btn_beauty, 2);
    }

    public ActivityBeautySettingBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        super(dataBindingComponent, view, 0);
        // Three slots, the root plus the two mapped ids, so fl_preview lands in bindings[1] and
        // btn_beauty in bindings[2].
        final Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 3, ActivityBeautySettingBinding.sIncludes, ActivityBeautySettingBinding.sViewsWithIds);
        this.btnBeauty = (ImageButton)bindings[2];
        this.flPreview = (FrameLayout)bindings[1];
        (this.flRoot = (FrameLayout)bindings[0]).setTag((Object)null);
        // Stores this binding on the root. Since the plain tag was just cleared, a second bind on
        // this view fails the tag check.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @NonNull
    public static ActivityBeautySettingBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBeautySettingBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // A view from another layout, or one already bound, fails here, and the message shows the
        // tag it carried.
        if (!"layout/activity_beauty_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityBeautySettingBinding(dataBindingComponent, view);
    }

    @NonNull
    public static ActivityBeautySettingBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBeautySettingBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // Inflated without a parent and not attached, so the root's layout params from the XML are
        // not resolved against a container.
        return bind(layoutInflater.inflate(R.layout.activity_beauty_setting, (ViewGroup)null, false), dataBindingComponent);
    }

    @NonNull
    public static ActivityBeautySettingBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityBeautySettingBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        return DataBindingUtil.inflate(layoutInflater, R.layout.activity_beauty_setting, viewGroup, attachToRoot, dataBindingComponent);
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
            this.mDirtyFlags = 1L;
        }
        // Runs outside the lock; requestRebind schedules executeBindings rather than running it
        // now.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        return true;
    }
}
