/*
 * Binds the beauty-setting layout to three views, a preview frame and close and beauty buttons,
 * which the constructor pulls from the inflated tree into final fields. It holds no variables and
 * observes no fields, so each rebind only clears one dirty bit. Instances come from the inflate
 * overloads, which use DataBindingUtil's default component unless one is passed, or from bind,
 * which checks the root view's tag before constructing.
 */
package com.renritix.videochat.module.video.callbinding;

import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.renritix.videochat.module.video.R;

public class BeautySettingBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.fl_preview, 1);
        sViewsWithIds.put(R.id.btn_close, 2);
        sViewsWithIds.put(R.id.btn_beauty, 3);
    }
    // views
    @NonNull
    public final android.widget.ImageButton btnBeauty;
    @NonNull
    public final android.widget.ImageButton btnClose;
    @NonNull
    public final android.widget.FrameLayout flPreview;
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    public BeautySettingBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Zero observable local fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0);
        // Four slots: the root at 0 plus the three views with ids.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.btnBeauty = (android.widget.ImageButton) bindings[3];
        this.btnClose = (android.widget.ImageButton) bindings[2];
        this.flPreview = (android.widget.FrameLayout) bindings[1];
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the tag that was used to find the root once it has been mapped; bind checks the
        // tag of the view passed to it, before this runs.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses, as the flag mapping at the end
                // records.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as -1L, so a fresh binding reports pending work until
            // executeBindings first clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Stores nothing and returns true for any variable id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reads and clears the flags under the lock, so an invalidateAll that races with this
            // sets the bit again instead of being lost; there are no views to write.
            mDirtyFlags = 0;
        }
        // batch finished
    }
    @NonNull
    public static BeautySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BeautySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates against the given parent so layout params come from it; attachToRoot decides
        // whether the view is also added to it.
        return DataBindingUtil.inflate(inflater, com.renritix.videochat.R.layout.video_activity_beauty_setting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static BeautySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BeautySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and binds the detached tree.
        return bind(inflater.inflate(com.renritix.videochat.R.layout.video_activity_beauty_setting, null, false), bindingComponent);
    }
    @NonNull
    public static BeautySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static BeautySettingBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Rejects any view not inflated from this layout by comparing the root tag; a null tag
        // also fails the check and throws.
        if (!"layout/video_activity_beauty_setting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new BeautySettingBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
