package com.quararen.frame;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProviders;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.CallSuper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quararen.frame.stack.ActivityStack;

/**
 * Base of every screen. onCreate runs the hooks in this order: initWithIntent (false finishes the
 * activity), setupWindow, initialize (theme, layout, toolbar, onViewCreated), initStatusBar,
 * onAttachPresenter, checkRestartIntent, onCreateData, initData, initContent, initView(root),
 * initView(savedInstanceState), initEvents. The activity is kept in ActivityStack while alive.
 */
public abstract class FinalActivity extends AppCompatActivity implements ActivityHost {

    protected Toolbar toolbar;

    private View rootView;

    protected View rootView() {
        return rootView;
    }

    private boolean windowSetUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityStack.getInstance().add(this);
        if (!initWithIntent(getIntent().getExtras())) {
            finish();
            return;
        }
        windowSetUp = setupWindow(savedInstanceState);
        initialize();
        if (!windowSetUp) {
            initStatusBar();
        }
        onAttachPresenter();
        checkRestartIntent(rootView);
        onCreateData(savedInstanceState);
        initData(savedInstanceState);
        initContent(savedInstanceState);
        initView(rootView);
        initView(savedInstanceState);
        initEvents(savedInstanceState);
    }

    /**
     * Reads the extras. Returning false finishes the activity before anything is shown.
     */
    protected abstract boolean initWithIntent(Bundle extras);

    /**
     * Sets the window up before the content is set. Returning true means the subclass has done it
     * all itself, and initStatusBar is then skipped.
     */
    protected boolean setupWindow(Bundle savedInstanceState) {
        return false;
    }

    /**
     * Applies the theme, then inflates getLayoutId() through createView, puts a toolbar above it
     * when isToolbarEnabled(), and calls onViewCreated with the inflated root.
     */
    protected void initialize() {
        applyTheme();
        int layoutId = getLayoutId();
        if (layoutId == 0) {
            return;
        }
        rootView = createView(getLayoutInflater(), layoutId);
        if (isToolbarEnabled()) {
            LinearLayout container = new LinearLayout(this);
            container.setOrientation(LinearLayout.VERTICAL);
            Toolbar bar = new Toolbar(this);
            container.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            container.addView(rootView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            setContentView(container);
            initToolbar(bar);
        } else {
            setContentView(rootView);
        }
        onViewCreated(rootView);
    }

    protected View createView(LayoutInflater inflater, int layoutResID) {
        return inflater.inflate(layoutResID, (ViewGroup) findViewById(android.R.id.content), false);
    }

    /**
     * Makes the toolbar the action bar, with the toolbar background and the navigation icon (a tap
     * goes back).
     */
    protected void initToolbar(Toolbar toolbar) {
        this.toolbar = toolbar;
        Drawable background = getToolbarBackgroundDrawable();
        if (background != null) {
            toolbar.setBackground(background);
        }
        setSupportActionBar(toolbar);
        int navigationIcon = getNavigationIcon();
        if (navigationIcon != 0) {
            toolbar.setNavigationIcon(navigationIcon);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    protected abstract int getLayoutId();

    /**
     * The inflated content of getLayoutId(), without the toolbar container.
     */
    protected View findContentView() {
        return rootView;
    }

    /**
     * Hides the toolbar that initialize() put above the content.
     */
    protected void hideTitleBar() {
        if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Releases what the screen holds; runs once, as the screen is destroyed.
     */
    protected void onRelease() {
    }

    protected void onViewCreated(View view) {
    }

    public void applyTheme() {
    }

    /**
     * The orientation the screen's density is adapted to; -1 means none.
     */
    public int getOrientation() {
        return -1;
    }

    protected boolean isToolbarEnabled() {
        return false;
    }

    protected Drawable getToolbarBackgroundDrawable() {
        return null;
    }

    protected int getNavigationIcon() {
        return 0;
    }

    protected boolean isSwipeBackEnabled() {
        return true;
    }

    protected void initStatusBar() {
    }

    @CallSuper
    protected void onAttachPresenter() {
    }

    protected void checkRestartIntent(View view) {
    }

    protected void onCreateData(Bundle savedInstanceState) {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initContent(Bundle savedInstanceState) {
    }

    protected void initView(View rootView) {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initEvents(Bundle savedInstanceState) {
    }

    /**
     * The menu the toolbar shows; 0 for none. A tap on an item goes to onMenuItemClick.
     */
    protected int getMenuRes() {
        return 0;
    }

    protected boolean onMenuItemClick(MenuItem menuItem) {
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        int menuRes = getMenuRes();
        if (menuRes != 0) {
            getMenuInflater().inflate(menuRes, menu);
            return true;
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return onMenuItemClick(item) || super.onOptionsItemSelected(item);
    }

    /**
     * The key that lifecycle-bound work of this screen is filed under.
     */
    public Object getLifecycleKey() {
        return this;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public <T extends ViewModel> T getViewModel(Class<T> clazz) {
        return ViewModelProviders.of(this).get(clazz);
    }

    /**
     * A visible BaseFragment that handles the press consumes it.
     */
    @Override
    public void onBackPressed() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseFragment && fragment.isVisible()
                    && ((BaseFragment) fragment).handleBackPressed()) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        onRelease();
        ActivityStack.getInstance().remove(this);
        super.onDestroy();
    }
}
