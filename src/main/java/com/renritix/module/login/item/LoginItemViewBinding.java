/*
 * Holds the roots of a merge layout for data binding and nothing else. It finds no child views,
 * and each method either does nothing or reports no pending work, no accepted variable and no
 * field change. The constructor takes the first root as the binding root.
 */
package com.renritix.module.login.item;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * Binding of the merge layout login_item_view_layout: its roots, no variables. DataBinderMapperImpl names it; nothing else uses it.
 */
public class LoginItemViewBinding extends ViewDataBinding {

    public LoginItemViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        super(bindingComponent, roots[0], 0);
        // Tags every root so the binding can be found from any of them.
        setRootTag(roots);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
