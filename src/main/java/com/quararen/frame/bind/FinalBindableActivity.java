/*
 * Gives activities the same data-binding step as BindableFragment. The base class inflates the
 * content view, bindView binds it when it carries a String tag, and the binding field holds the
 * result for subclasses.
 */
package com.quararen.frame.bind;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import com.quararen.frame.FinalActivity;

public abstract class FinalBindableActivity<B extends ViewDataBinding> extends FinalActivity {

    protected B binding;

    @Override
    protected View createView(LayoutInflater inflater, int layoutResId) {
        View inflate = super.createView(inflater, layoutResId);
        bindView(inflate);
        return inflate;
    }

    @Override
    protected void onViewCreated(View view) {

    }

    protected B bindView(View view) {
        if (view != null && view.getTag() != null) {
            Object tag = view.getTag();
            // A non-String or missing tag means the layout was not built by data binding, so
            // binding keeps its previous value, which starts as null.
            if (tag instanceof String) {
                binding = DataBindingUtil.bind(view);
            }
        }
        return binding;
    }
}
