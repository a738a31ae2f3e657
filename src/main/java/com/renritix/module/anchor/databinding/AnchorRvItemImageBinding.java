/*
 * Holds the two views of an image list row, a circular icon found by id and its FrameLayout root,
 * for direct use by other code. The layout has no variables or expressions, so binding passes only
 * clear the dirty flag. Instances come from the inflate overloads or from bind after its tag
 * check.
 */
package com.renritix.module.anchor.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.renritix.module.anchor.R;

public class AnchorRvItemImageBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The icon goes to slot 1 of the two-slot array; slot 0 is always the root.
        sViewsWithIds.put(R.id.iv_icon, 1);
    }
    // views
    @NonNull
    public final la.shanggou.live.widget.FinalCircleImageView icon;
    @NonNull
    private final android.widget.FrameLayout frameRoot;

    public AnchorRvItemImageBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Fills a 2-element array from the tree under root, using the id table for the icon.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.icon = (la.shanggou.live.widget.FinalCircleImageView) bindings[1];
        this.frameRoot = (android.widget.FrameLayout) bindings[0];
        // Only the root carried a layout tag for lookup, so only its tag is cleared.
        this.frameRoot.setTag(null);
        setRootTag(root);
        // Narrows the all-ones starting flags to bit 0 and schedules a pass that has nothing to
        // write.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable ids exist, so nothing is stored and any id reports true.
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
        // Clearing the flags is the whole pass, after which hasPendingBindings returns false.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    @NonNull
    public static AnchorRvItemImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AnchorRvItemImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates under root, attaching only if attachToRoot is true, and returns
        // this binding type.
        return (AnchorRvItemImageBinding)android.databinding.DataBindingUtil.inflate(inflater, com.renritix.videochat.R.layout.anchor_rv_item_image, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AnchorRvItemImageBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AnchorRvItemImageBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so the XML root's layout params are not applied, then checks
        // the tag through bind.
        return bind(inflater.inflate(com.renritix.videochat.R.layout.anchor_rv_item_image, null, false), bindingComponent);
    }
    @NonNull
    public static AnchorRvItemImageBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AnchorRvItemImageBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other view makes bind throw
        // before its slots are cast.
        if (!"layout/anchor_rv_item_image_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnchorRvItemImageBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
