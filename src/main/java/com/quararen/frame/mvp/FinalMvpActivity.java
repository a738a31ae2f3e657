/*
 * Ties an activity to a presenter found from its generic type. initWithIntent creates the
 * presenter and hands it the launch data, onAttachPresenter attaches it, and onDestroy detaches it
 * before the activity's own teardown. The presenter field is shared by all these steps, so
 * createPresenter must run first.
 */
package com.quararen.frame.mvp;

import android.os.Bundle;
import android.support.annotation.CallSuper;

import com.quararen.frame.ActivityHost;
import com.quararen.frame.FinalActivity;
import com.quararen.log.Logger;

import java.lang.reflect.InvocationTargetException;

/**
 * Mvpactivity
 */

public abstract class FinalMvpActivity<P extends BasePresenter> extends FinalActivity implements MvpView {

    protected P presenter;

    @Override
    public PresenterContract getPresenterContract() {
        return getPresenter();
    }

    @Override
    protected boolean initWithIntent(Bundle extras) {
        presenter = createPresenter();
        if (presenter == null) {
            // No presenter type could be resolved or built, so the activity starts without one
            // instead of failing.
            return true;
        }

        if (extras != null) {
            // Intent.putExtras merges the extras into the activity's own intent, so the presenter
            // and later getIntent callers see both sets of values.
            return presenter.initWithIntent(getIntent().putExtras(extras));
        } else {
            return presenter.initWithIntent(getIntent());
        }
    }

    @Override
    @CallSuper
    protected void onAttachPresenter() {
        super.onAttachPresenter();
        if (presenter != null)
            presenter.attach(this);
    }

    @Override
    public Object getLifecycleKey() {
        // The presenter, when present, serves as the lifecycle key, so lifecycle-scoped work is
        // keyed to it rather than to the activity.
        if (getPresenter() != null) {
            return getPresenter();
        } else {
            return super.getLifecycleKey();
        }
    }

    @Override
    public ActivityHost getActivityHost() {
        return this;
    }

    @Override
    @CallSuper
    protected void onDestroy() {
        // Detaching first means the presenter's view is null during the activity's own teardown,
        // and getHost then falls back to NullMvpHost.
        if (presenter != null)
            presenter.detach();
        super.onDestroy();
    }

    /**
     * Needs a public no-argument constructor, because getConstructor finds only public ones. Any
     * reflection failure is printed and leaves presenter null. An already-set presenter is
     * returned without building a new one.
     */
    protected P createPresenter() {
        if (presenter == null) {
            Class cls = PresenterTypeResolver.findPresenterClass(getClass());
            Logger.verbose("createPresenter","cls:"+cls);
            if (cls != null) {
                try {
                    presenter = (P) cls.getConstructor().newInstance();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InstantiationException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
        return presenter;
    }


    public void setPresenter(P presenter) {
        // Unlike MvpFragment, the one-argument form does not attach; onAttachPresenter attaches
        // later.
        setPresenter(presenter, false);
    }

    public void setPresenter(P presenter, boolean callAttach) {
        this.presenter = presenter;
        if (callAttach && this.presenter != null)
            this.presenter.attach(this);
    }

    public P getPresenter() {
        return presenter;
    }
}
