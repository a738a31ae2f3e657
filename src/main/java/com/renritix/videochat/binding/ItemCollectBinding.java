/*
 * Exposes the views of item_collect: an ImageView and two TextViews as public fields, with the
 * root LinearLayout kept private as calendarRoot. The parentless inflate overloads and bind both
 * end in the tag-checked constructor path, while the parent-aware inflate delegates to
 * DataBindingUtil. The constructor fills the fields from one four-slot mapBindings array and marks
 * the binding dirty; executeBindings only resets that flag.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renritix.videochat.R;

public class ItemCollectBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Id-to-slot map: iv_video_cover to 1, tv_gift_count to 2, tv_collect_count to 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout calendarRoot;
    @NonNull
    public final ImageView ivVideoCover;
    /**
     * -1 means all bits are set, so the binding is pending from construction.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView tvCollectCount;
    @NonNull
    public final TextView tvGiftCount;

    static {
        sViewsWithIds = new SparseIntArray();
        ItemCollectBinding.sViewsWithIds.put(R.id.iv_video_cover, 1);
        ItemCollectBinding.sViewsWithIds.put(R.id.tv_gift_count, 2);
        ItemCollectBinding.sViewsWithIds.put(R.id.tv_collect_count, 3);
    }

    public ItemCollectBinding(@NonNull final DataBindingComponent dataBindingComponent, @NonNull final View view) {
        super(dataBindingComponent, view, 0);
        // Size 4 covers the root and the three mapped ids; each field below reads the slot its id
        // was given.
        final Object[] bindings = ViewDataBinding.mapBindings(dataBindingComponent, view, 4, ItemCollectBinding.sIncludes, ItemCollectBinding.sViewsWithIds);
        this.ivVideoCover = (ImageView)bindings[1];
        // Slot 0 is the root (the LinearLayout of item_collect). Its tag is then cleared, so bind
        // rejects it later.
        this.calendarRoot = (LinearLayout)bindings[0];
        ((View)this.calendarRoot).setTag((Object)null);
        this.tvCollectCount = (TextView)bindings[3];
        this.tvGiftCount = (TextView)bindings[2];
        // Binds this object to the root view; invalidateAll then queues the first rebind.
        this.setRootTag(view);
        this.invalidateAll();
    }

    @NonNull
    public static ItemCollectBinding bind(@NonNull final View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCollectBinding bind(@NonNull final View view, @Nullable final DataBindingComponent dataBindingComponent) {
        // Equality on the literal also handles a null tag without a NullPointerException.
        if (!"layout/item_collect_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ItemCollectBinding(dataBindingComponent, view);
    }

    @NonNull
    public static ItemCollectBinding inflate(@NonNull final LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCollectBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final DataBindingComponent dataBindingComponent) {
        // No parent and no attachment; bind then checks the result exactly as it would a
        // caller-supplied view.
        return bind(layoutInflater.inflate(R.layout.item_collect, (ViewGroup)null, false), dataBindingComponent);
    }

    @NonNull
    public static ItemCollectBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemCollectBinding inflate(@NonNull final LayoutInflater layoutInflater, @Nullable final ViewGroup viewGroup, final boolean attachToRoot, @Nullable final DataBindingComponent dataBindingComponent) {
        // Hands viewGroup and attachToRoot to DataBindingUtil; true adds the root to viewGroup.
        return DataBindingUtil.inflate(layoutInflater, R.layout.item_collect, viewGroup, attachToRoot, dataBindingComponent);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            final long mDirtyFlags = this.mDirtyFlags;
            // Reset under the lock shared with hasPendingBindings and invalidateAll; no view is
            // written.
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
        // Outside the lock; requestRebind schedules executeBindings rather than running it
        // immediately.
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object value) {
        // value is dropped; true is returned for every variableId.
        return true;
    }
}
