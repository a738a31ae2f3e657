/*
 * Abstract activity base with the toolbar on, a divider background and a gray back icon. It sets
 * dark status bar mode where the device supports it, and it hands lifecycle events, theming,
 * permissions, Rx binding and event-bus registration to an ActivityDelegate. The delegate is built
 * in initialize(), so every forwarding method depends on initialize() having run. Subclasses
 * supply initViews(), which runs after the framework's own initialization.
 */
package com.gallania.base;

import android.arch.lifecycle.Lifecycle;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.quararen.frame.FinalActivity;
import com.quararen.permission.PermissionRequester;
import com.quararen.ut.DeviceUtils;
import com.quararen.ut.StatusBarUtils;

public abstract class BaseActivity extends FinalActivity implements LifecycleHost {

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
        // Resolves the id from getToolbarBackground(), so a subclass changes only that id to swap
        // the drawable.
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
        // Created and density-adapted before super.initialize(), so any forwarding call made
        // during that step finds a delegate.
        delegate = new ActivityDelegate(this);
        delegate.adaptDensity(getOrientation());
        super.initialize();
        initViews();
    }

    @Override
    public int getOrientation() {
        // 0 is not the -1 skip value, so density adaptation runs by default; a subclass returns -1
        // to turn it off.
        return 0;
    }

    @Override
    public void applyTheme() {
        delegate.applyTheme();
    }

    /**
     *  init views
     */
    protected abstract void initViews();

    @Override
    protected void onViewCreated(View savedInstanceState) {
        setTitle(getTitle());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Pushed after super, so bound streams see ON_START only once the activity has started.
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
        // Pushed before super, so streams bound to ON_STOP end before the framework stops the
        // activity; onDestroy uses the same order.
        delegate.dispatchStop();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        delegate.dispatchDestroy();
        super.onDestroy();
    }

    @Override
    protected void initStatusBar() {
        if (DeviceUtils.hasStatusBarSupport()) {
            StatusBarUtils.setDarkMode(this, true);
        }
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
