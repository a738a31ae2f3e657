/*
 * Stands in for a real host after a presenter loses its view. Getters return null, getIntent
 * returns an empty Intent, and the start methods do nothing, so code running after detach can call
 * it without a NullPointerException on the host itself.
 */
package com.quararen.frame.mvp;

import android.app.Activity;
import android.app.FragmentManager;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.ViewModel;
import android.content.Intent;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.Window;

import com.quararen.frame.ActivityHost;

/**
 * 空的Mvphost
 */


public class NullMvpHost implements ActivityHost {
    @Override
    public Window getWindow() {
        return null;
    }

    @Override
    public Intent getIntent() {
        // An empty Intent rather than null lets callers read extras and simply find none.
        return new Intent();
    }

    @Override
    public Activity getActivity() {
        return null;
    }

    @Override
    public Resources getResources() {
        return null;
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        return null;
    }

    public FragmentManager getFragmentManager() {
        return null;
    }

    @Override
    public android.support.v4.app.FragmentManager getSupportFragmentManager() {
        return null;
    }

    /**
     * Navigation requests are dropped silently because there is no screen left to start from.
     */
    @Override
    public void startActivity(Intent intent) {

    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {

    }

    /**
     * Reports false even though no real host exists, so callers checking it will still proceed.
     */
    @Override
    public boolean isDestroyed() {
        return false;
    }


    @Override
    public Lifecycle getLifecycle() {
        return null;
    }

    @Override
    public <T extends ViewModel> T getViewModel(Class<T> clazz) {
        return null;
    }

}
