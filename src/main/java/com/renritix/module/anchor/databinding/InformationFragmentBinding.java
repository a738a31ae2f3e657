/*
 * Binds the information fragment layout, exposes its RecyclerView and holds an
 * InformationViewModel. The RecyclerView is found through an id mapping, and only the root
 * LinearLayout is tag-mapped. The view model is stored and returned but read by no binding, so
 * executeBindings only takes and clears the bits that invalidateAll sets. The static inflate and
 * bind methods create instances after checking the layout tag.
 */
package com.renritix.module.anchor.databinding;

import android.support.annotation.Nullable;
import android.view.View;

import com.renritix.module.anchor.R;

public class InformationFragmentBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps rv_evaluation to slot 1, so mapBindings finds the RecyclerView by id rather than by
     * tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rv_evaluation, 1);
    }
    // views
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    public final android.support.v7.widget.RecyclerView recyclerView;
    // variables
    @Nullable
    private com.renritix.module.anchor.information.InformationViewModel mViewModel;

    /**
     * Starts at -1 so bindings are pending until invalidateAll narrows the value to 0x2 and a pass
     * clears it.
     */
    private long mDirtyFlags = -1L;

    public InformationFragmentBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 0);
        // Two slots: 0 for the root layout and 1 for the id-mapped RecyclerView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Its tag is not cleared, since it was located by id and not by a binding tag.
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Id 6 sets the view model; other ids return false.
        if (6 == variableId) {
            setViewModel((com.renritix.module.anchor.information.InformationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference. No dirty bit, property notification or rebind follows, so the
     * views do not change in response.
     */
    public void setViewModel(@Nullable com.renritix.module.anchor.information.InformationViewModel ViewModel) {
        this.mViewModel = ViewModel;
    }
    @Nullable
    public com.renritix.module.anchor.information.InformationViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits is the whole pass; afterwards hasPendingBindings returns
        // false until invalidateAll runs again.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @android.support.annotation.NonNull
    public static InformationFragmentBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static InformationFragmentBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout resource is taken from the com.renritix.videochat R class, both here and in
        // the parentless inflate below.
        return android.databinding.DataBindingUtil.<InformationFragmentBinding>inflate(inflater, com.renritix.videochat.R.layout.anchor_fragment_infomation, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static InformationFragmentBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static InformationFragmentBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.renritix.videochat.R.layout.anchor_fragment_infomation, null, false), bindingComponent);
    }
    @android.support.annotation.NonNull
    public static InformationFragmentBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static InformationFragmentBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // A view without this layout's tag makes bind throw a RuntimeException showing the tag it
        // found.
        if (!"layout/anchor_fragment_infomation_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new InformationFragmentBinding(bindingComponent, view);
    }

}
