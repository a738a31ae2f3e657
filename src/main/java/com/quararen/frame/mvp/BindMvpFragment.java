/*
 * Adds data binding to MvpFragment. The parent creates the presenter and inflates the layout, then
 * createView binds the root view into binding when the layout was produced by data binding.
 */
package com.quararen.frame.mvp;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BindMvpFragment< P extends BasePresenter, B extends ViewDataBinding> extends MvpFragment<P> {

    protected B binding;


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, int fragmentLayout) {
        View rootView = super.createView(inflater, container, fragmentLayout);
        bindView(rootView);
        return rootView;
    }

    @Override
    protected void onViewCreated(View view) {

    }

    protected B bindView(View view) {
        if (view != null && view.getTag() != null) {
            Object tag = view.getTag();
            // Only String-tagged roots, as data-binding layouts produce, are bound; otherwise
            // binding keeps its prior value, null on first use.
            if (tag instanceof String) {
                binding = DataBindingUtil.bind(view);
            }
        }
        return binding;
    }
}
