/*
 * Runs the fragment lifecycle as a fixed chain of overridable hooks, and gates lazyLoad so it runs
 * at most once per created view. The gate is shared state: rootView is set in onCreateView and
 * cleared in onDestroyView, lazyLoaded is cleared with it, and both onViewCreated and
 * setUserVisibleHint try the load. Whichever of the two comes last, with the view present and the
 * fragment visible, fires it. The ActivityHost methods delegate to the attached activity, or to
 * the child fragment manager, and return null for the window or intent while detached.
 */
package com.quararen.frame;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Base of every fragment. onCreate runs initWithBundle(arguments) and onInit; once the view from
 * getLayoutId() exists: onViewCreated, onCreateData, initData, initView(root),
 * initView(savedInstanceState), initListeners, onRestoreState (only with a saved state). lazyLoad
 * runs once per view, when the view exists and the fragment is visible to the user.
 */
public abstract class BaseFragment extends Fragment implements ActivityHost {

    protected View rootView;

    /**
     * True once lazyLoad has run for the current view; cleared in onDestroyView so a recreated
     * view loads again.
     */
    private boolean lazyLoaded;

    /**
     * Set in onDestroy and never cleared; isDestroyed reports it.
     */
    private boolean destroyed;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWithBundle(getArguments());
        onInit(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept so tryLazyLoad can tell whether a view exists.
        rootView = createView(inflater, container, getLayoutId());
        return rootView;
    }

    protected View createView(LayoutInflater inflater, ViewGroup container, int layoutResId) {
        return inflater.inflate(layoutResId, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewCreated(view);
        onCreateData(savedInstanceState);
        initData(savedInstanceState);
        initView(view);
        initView(savedInstanceState);
        initListeners(savedInstanceState);
        // Restore is skipped on a first creation, where the bundle is null.
        if (savedInstanceState != null) {
            onRestoreState(savedInstanceState);
        }
        // Tried after every init hook, so lazyLoad sees a fully set-up view; if the fragment is
        // not yet visible, a later setUserVisibleHint(true) triggers it instead.
        tryLazyLoad(savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // May arrive before onCreateView, as in a pager that sets the hint early; rootView is then
        // null and nothing loads. A load started from here gets a null bundle.
        tryLazyLoad(null);
    }

    private void tryLazyLoad(Bundle savedInstanceState) {
        // Example in a pager: hint true before the view exists, so this is skipped; onViewCreated
        // then loads; later hint changes find lazyLoaded true and skip.
        if (!lazyLoaded && rootView != null && getUserVisibleHint()) {
            lazyLoaded = true;
            lazyLoad(savedInstanceState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        lazyLoaded = false;
    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy, so isDestroyed already reports true while the superclass
        // tears down.
        destroyed = true;
        super.onDestroy();
    }

    protected abstract int getLayoutId();

    /**
     * Reads the arguments (null when none were set).
     */
    protected void initWithBundle(Bundle bundle) {
    }

    protected void onInit(Bundle savedInstanceState) {
    }

    protected void onViewCreated(View view) {
    }

    protected void onCreateData(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initView(View rootView) {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initListeners(Bundle savedInstanceState) {
    }

    protected void onRestoreState(Bundle savedInstanceState) {
    }

    protected void lazyLoad(Bundle savedInstanceState) {
    }

    /**
     * Asked by FinalActivity on back press while this fragment is visible; true consumes the press.
     */
    public boolean handleBackPressed() {
        return false;
    }

    /**
     * The view of onCreateView; throws when there is none (yet or any more).
     */
    @NonNull
    public final View requireView() {
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        }
        return view;
    }

    public FragmentActivity getHostActivity() {
        return getActivity();
    }

    public Context getActivityContext() {
        return getHostActivity();
    }

    public Object getLifecycleKey() {
        return this;
    }

    @Override
    public Window getWindow() {
        Activity activity = getActivity();
        return activity == null ? null : activity.getWindow();
    }

    @Override
    public Intent getIntent() {
        Activity activity = getActivity();
        return activity == null ? null : activity.getIntent();
    }

    @Override
    public FragmentManager getSupportFragmentManager() {
        // Returns the child manager, so callers going through ActivityHost nest their fragments
        // inside this one rather than in the activity.
        return getChildFragmentManager();
    }

    @Override
    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public <T extends ViewModel> T getViewModel(Class<T> clazz) {
        // Scoped to this fragment, so its ViewModels are separate from the activity's.
        return ViewModelProviders.of(this).get(clazz);
    }
}
