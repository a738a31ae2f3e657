/*
 * Holds direct references to the time, head and text views of the im_chat_item_text layout, found
 * once by mapBindings when the binding is built from an inflated or existing view. The static id
 * table tells mapBindings which binding slot each view id fills, and slot 0 is the root. The class
 * stores no variables, so a rebind only clears the dirty flags. The inflate overloads end in bind
 * or DataBindingUtil.inflate, and bind refuses a view whose tag does not name this layout.
 */
package com.quararen.module.im.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quararen.module.im.R;

public class ChatItemTextBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot numbers 1 to 3 must match the casts in the constructor; slot 0 is the root, so 4
        // slots are requested in total.
        sViewsWithIds.put(R.id.im_chat_item_time, 1);
        sViewsWithIds.put(R.id.im_chat_item_head, 2);
        sViewsWithIds.put(R.id.im_chat_item_text, 3);
    }

    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll narrows the flags to 1.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final TextView headText;
    @NonNull
    public final TextView textContent;
    @NonNull
    public final TextView timeText;
    @NonNull
    private final ConstraintLayout rootLayout;

    public ChatItemTextBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Walks the view tree under root and returns an array of length 4, indexed by the slots
        // from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.headText = (TextView) bindings[2];
        this.textContent = (TextView) bindings[3];
        this.timeText = (TextView) bindings[1];
        this.rootLayout = (ConstraintLayout) bindings[0];
        // mapBindings has already read the root's layout tag, so it is cleared before setRootTag
        // attaches this binding to the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Runs last so that the first scheduled rebind sees every field already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock pairs with executeBindings, which reads and zeroes the flags under the same
        // monitor.
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every variable id is reported as accepted and nothing is stored, so setting a variable
        // never changes the views.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // this layout has no bound expressions, so only the dirty flags are cleared
    }
    /**
     * Each overload that takes no component passes DataBindingUtil's default one.
     */
    @NonNull
    public static ChatItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ChatItemTextBinding)DataBindingUtil.inflate(inflater, R.layout.im_chat_item_text, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ChatItemTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatItemTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(R.layout.im_chat_item_text, null, false), bindingComponent);
    }
    @NonNull
    public static ChatItemTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ChatItemTextBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view inflated from another layout; a view with no tag also fails here, and the
        // message then shows null.
        if (!"layout/im_chat_item_text_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ChatItemTextBinding(bindingComponent, view);
    }
}
