/*
 * Binds the sy_base_layout_binding layout, whose only resolved view is its LinearLayout root, kept
 * in a private field rather than exposed. It also holds two nullable String variables, title and
 * message. setVariable routes ids 2 and 3 to the matching setters, and the getters return whatever
 * was stored last. Creation follows the same paths as the other bindings here: the parentless
 * inflate overloads end in bind, which checks the root's layout tag, and the rest end in
 * DataBindingUtil.inflate.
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

import com.gallania.base.R;

public class SyBaseLayoutBinding extends ViewDataBinding {
    
    // views
    @NonNull
    private final LinearLayout container;
    // variables
    @Nullable
    private String title;
    @Nullable
    private String message;

    /**
     * Both are null: nothing is included and no child view is mapped by id, so mapBindings fills a
     * single slot, the root.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }


    public SyBaseLayoutBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot, index 0, which holds the root LinearLayout.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    /**
     * The initial -1 is replaced with 0x4 by the constructor's invalidateAll; hasPendingBindings
     * treats any nonzero value as pending.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Id 2 is cast to String for setTitle and id 3 for setMessage, so a non-null value of
        // another type throws a ClassCastException. Any other id falls through and returns false,
        // telling the caller that this binding has no such variable.
        switch (variableId) {
            case 2 :{
                setTitle((String) variable);
                return true;
            }
            case 3 :{
                setMessage((String) variable);
                return true;
            }
        }
        return false;
    }

    /**
     * Stores the title as given, null allowed; getTitle returns the same reference.
     */
    public void setTitle(@Nullable String title) {
        this.title = title;
    }

    @Nullable
    public String getTitle() {
        return title;
    }

    /**
     * Stores the message as given, null allowed; getMessage returns the same reference.
     */
    public void setMessage(@Nullable String message) {
        this.message = message;
    }

    @Nullable
    public String getMessage() {
        return message;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes the flags and zeroes them under the lock, so hasPendingBindings becomes false.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            long dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }
    @NonNull
    public static SyBaseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SyBaseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (SyBaseLayoutBinding)DataBindingUtil.inflate(inflater, R.layout.sy_base_layout_binding, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static SyBaseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, then bind checks the tag and builds the binding.
     */
    @NonNull
    public static SyBaseLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.sy_base_layout_binding, null, false), bindingComponent);
    }
    @NonNull
    public static SyBaseLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * A view whose tag is not "layout/sy_base_layout_binding_0" causes a RuntimeException that
     * reports the tag actually found.
     */
    @NonNull
    public static SyBaseLayoutBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        if (!"layout/sy_base_layout_binding_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new SyBaseLayoutBinding(bindingComponent, view);
    }
}
