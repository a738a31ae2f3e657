/*
 * Adds data binding to FinalMvpActivity. The inflated content view is bound into binding after the
 * parent inflates it, while presenter handling stays in the parent.
 */
package com.quararen.frame.mvp;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

public abstract class FinalBindMvpActivity<P extends BasePresenter, B extends ViewDataBinding>  extends FinalMvpActivity<P>{

    protected B binding;

    @Override
    protected View createView(LayoutInflater inflater, int layoutResID) {
        View view = super.createView(inflater, layoutResID);
        bindView(view);
        return view;
    }

    @Override
    protected void onViewCreated(View view) {

    }

    protected B bindView(View view) {
        if (view != null && view.getTag() != null) {
            Object tag = view.getTag();
            // A String tag marks a data-binding root; other views leave binding unchanged, null
            // initially.
            if (tag instanceof String) {
                binding = DataBindingUtil.bind(view);
            }
        }
        return binding;
    }
}
