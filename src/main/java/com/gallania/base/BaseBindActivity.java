/*
 * Data-binding variant of the activity base, typed by its binding class B. It keeps the same
 * toolbar defaults and the same ActivityDelegate forwarding as the plain base. It differs in three
 * ways: applyTheme runs the superclass theme first, onViewCreated passes on to the superclass
 * after setting the title, and the status bar is left untouched. The delegate exists only once
 * initialize() has started.
 */
package com.gallania.base;

import android.arch.lifecycle.Lifecycle;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.quararen.frame.bind.FinalBindableActivity;
import com.quararen.permission.PermissionRequester;

public abstract class BaseBindActivity<B extends ViewDataBinding> extends FinalBindableActivity<B> implements LifecycleHost {

    private ActivityDelegate delegate = null;

    @Override
    protected boolean initWithIntent(Bundle intent) {
        return true;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected Drawable getToolbarBackgroundDrawable() {
        return ContextCompat.getDrawable(this,getToolbarBackground());
    }

    protected int getToolbarBackground(){
        return R.drawable.toolbar_bg_with_divider;
    }


    @Override
    protected int getNavigationIcon() {
        return R.mipmap.icon_back_gray;
    }

    @Override
    protected void initialize() {
        // The delegate is created first so forwarding methods work if they are reached from
        // super.initialize(); density is also adapted before that call.
        delegate = new ActivityDelegate(this);
        delegate.adaptDensity(getOrientation());
        super.initialize();
        initViews();
    }

    @Override
    public int getOrientation() {
        // The default of 0 keeps density adaptation on; -1 turns it off.
        return 0;
    }

    @Override
    public void applyTheme() {
        // The superclass theme is applied first and the annotation theme second, so a nonzero
        // Theme lookup wins.
        super.applyTheme();
        delegate.applyTheme();
    }

    /**
     *  init views
     */
    protected abstract void initViews();

    @Override
    protected void onViewCreated(View savedInstanceState) {
        // The title is copied from getTitle() before the framework handles the created view.
        setTitle(getTitle());
        super.onViewCreated(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        delegate.dispatchStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        delegate.dispatchResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        delegate.dispatchPause();
    }

    @Override
    protected void onStop() {
        // Pushed before super.onStop, so streams bound to ON_STOP end first.
        delegate.dispatchStop();
        super.onStop();
    }

    @Override
    protected void initStatusBar() {
    }

    @Override
    protected void onDestroy() {
        delegate.dispatchDestroy();
        super.onDestroy();
    }

    @Override
    public PermissionRequester getPermissionHelper() {
        return delegate.getPermissionHelper();
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle(@NonNull Lifecycle.Event event) {
        return delegate.bindToLifecycle(event);
    }

    @Override
    public void registerEventBus(Object obj) {
        delegate.registerEventBus(obj);
    }

    @Override
    public void unregisterEventBus(Object obj) {
        delegate.unregisterEventBus(obj);
    }

}
