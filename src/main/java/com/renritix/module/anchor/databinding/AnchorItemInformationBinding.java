/*
 * Binds a two-text row layout to plain String label and value variables. setLabel and setValue
 * store the text, set bit 0x1 or 0x2 under the instance lock and request a rebind, while
 * invalidateAll sets 0x4, which forces both texts. executeBindings takes and clears the bits and
 * updates only the TextView whose own bit or the full-refresh bit is set. Nothing is observed, so
 * onFieldChange reports no change. The static inflate and bind methods create instances after
 * checking the layout tag.
 */
package com.renritix.module.anchor.databinding;

import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.Nullable;
import android.view.View;

import com.renritix.module.anchor.R;

public class AnchorItemInformationBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No view is mapped by id: all three views come from binding tags, and each one is tag-cleared
     * in the constructor.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @android.support.annotation.NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.widget.TextView labelView;
    @android.support.annotation.NonNull
    private final android.widget.TextView valueView;
    // variables
    @Nullable
    private String mLabel;
    @Nullable
    private String mValue;

    /**
     * Bits: 0x1 label, 0x2 value, 0x4 full refresh. Starting at -1 keeps bindings pending until
     * the constructor's invalidateAll narrows the value to 0x4.
     */
    private long mDirtyFlags = -1L;

    public AnchorItemInformationBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        // No observable fields are registered, because both variables are plain Strings.
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // The label is slot 2 and the value is slot 1; swapping these indices would swap the two
        // texts.
        this.labelView = (android.widget.TextView) bindings[2];
        this.labelView.setTag(null);
        this.valueView = (android.widget.TextView) bindings[1];
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // Id 5 is the label and id 4 is the value; any other id returns false.
        if (5 == variableId) {
            setLabel((String) variable);
        }
        else if (4 == variableId) {
            setValue((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLabel(@Nullable String Label) {
        this.mLabel = Label;
        synchronized(this) {
            // Setting only the label bit means the next pass leaves the value text untouched;
            // setValue does the same with 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Nullable
    public String getLabel() {
        return mLabel;
    }
    public void setValue(@Nullable String Value) {
        this.mValue = Value;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Nullable
    public String getValue() {
        return mValue;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Plain Strings have no observers, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String label = null;
        java.lang.String value = null;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both variables are read on every pass, but each is written to its view only when its
        // mask matches.
        label = mLabel;
        value = mValue;

        // 0x6 = value | full refresh. For example, after setLabel alone the bits are 0x1, so only
        // the label block at 0x5 runs.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.valueView, value);
        }
        // 0x5 = label | full refresh.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, label);
        }
    }
    @android.support.annotation.NonNull
    public static AnchorItemInformationBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static AnchorItemInformationBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return android.databinding.DataBindingUtil.<AnchorItemInformationBinding>inflate(inflater, R.layout.anchor_item_information, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static AnchorItemInformationBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static AnchorItemInformationBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then bind checks the tag.
        return bind(inflater.inflate(R.layout.anchor_item_information, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static AnchorItemInformationBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static AnchorItemInformationBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view that lacks this layout's tag makes bind throw a RuntimeException naming the tag
        // it found.
        if (!"layout/anchor_item_information_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AnchorItemInformationBinding(bindingComponent, view);
    }

}
