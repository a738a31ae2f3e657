/*
 * Ties a support fragment to a presenter found from its generic type. initWithBundle creates the
 * presenter, passes it the fragment arguments wrapped in a new Intent, and attaches it right away.
 * onDestroy detaches it before the fragment's own teardown.
 */
package com.quararen.frame.mvp;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.quararen.frame.ActivityHost;
import com.quararen.frame.BaseFragment;
import com.quararen.log.Logger;

import java.lang.reflect.InvocationTargetException;

public abstract class MvpFragment<P extends BasePresenter> extends BaseFragment implements MvpView {

    protected P presenter;

    @Override
    public PresenterContract getPresenterContract() {
        return getPresenter();
    }

    @Override
    protected void initWithBundle(Bundle bundle) {
        // initWithIntent's result is ignored here, so a presenter that rejects its data stays
        // attached.
        presenter = createPresenter();
        if (presenter != null) {
            if (bundle != null) {
                // A fresh Intent carries only the bundle's extras; there is no launch intent to
                // merge with here.
                presenter.initWithIntent(new Intent().putExtras(bundle));
            } else {
                presenter.initWithIntent(new Intent());
            }
            presenter.attach(this);
        }
    }

    protected P createPresenter() {
        if (presenter == null) {
            Class cls = PresenterTypeResolver.findPresenterClass(getClass());
            Logger.tag("createPresenter").debug("cls:" + cls);
            if (cls != null) {
                try {
                    // Requires a public no-argument constructor; failures are printed and leave
                    // presenter null. Both InstantiationException types are caught, though the
                    // reflective call throws the java.lang one.
                    presenter = (P) cls.getConstructor().newInstance();
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (Fragment.InstantiationException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (java.lang.InstantiationException e) {
                    e.printStackTrace();
                }
            }
        }
        return presenter;
    }

    public P getPresenter() {
        return presenter;
    }

    public void setPresenter(P presenter) {
        // The one-argument form attaches immediately, unlike FinalMvpActivity, whose default
        // leaves attaching to onAttachPresenter.
        setPresenter(presenter, true);
    }

    public void setPresenter(P presenter, boolean callAttach) {
        this.presenter = presenter;
        if (callAttach && this.presenter != null)
            this.presenter.attach(this);
    }

    @Override
    public Object getLifecycleKey() {
        if (getPresenter() != null) {
            return getPresenter();
        } else {
            return super.getLifecycleKey();
        }
    }


    @Override
    public void onDestroy() {
        // Detach precedes super.onDestroy, so presenter calls during teardown see a null view.
        if (presenter != null)
            presenter.detach();
        super.onDestroy();
    }

    @Override
    public ActivityHost getActivityHost() {
        return this;
    }
}
