/*
 * Activity base for presenter-driven screens with data binding, where P is the presenter type and
 * B the binding. It keeps the toolbar defaults of the other activity bases and leaves the status
 * bar untouched. Lifecycle events, theming, permissions, Rx binding and event-bus calls go to an
 * ActivityDelegate. Unlike the other bases, its initialize() creates the delegate without adapting
 * density.
 */
package com.gallania.base;

import android.arch.lifecycle.Lifecycle;
import android.databinding.ViewDataBinding;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.quararen.frame.mvp.FinalBindMvpActivity;
import com.quararen.permission.PermissionRequester;

public abstract class BaseMvpActivity<P extends BasePresenter, B extends ViewDataBinding> extends FinalBindMvpActivity<P, B> implements LifecycleHost {

    private ActivityDelegate delegate = null;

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
        // Built before super.initialize(), so forwarding methods have a delegate if they are
        // called during it.
        delegate = new ActivityDelegate(this);
        super.initialize();
    }

    @Override
    public void applyTheme() {
        // The framework theme is applied first, then the Theme annotation lookup, which overrides
        // it when nonzero.
        super.applyTheme();
        delegate.applyTheme();
    }

    @Override
    protected void onViewCreated(View savedInstanceState) {
        // Sets the title from getTitle() once the view exists.
        setTitle(getTitle());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Start, resume and pause go to the delegate after super; stop and destroy go before
        // super, so bound streams end before teardown.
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
