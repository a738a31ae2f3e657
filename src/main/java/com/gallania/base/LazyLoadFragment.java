/*
 * Fragment that defers loadData until its view exists and it is visible to the user, then loads
 * once per view. onActivityCreated marks the view as ready and setUserVisibleHint records
 * visibility; both lead into tryLoadData. onDestroyView clears all three flags, so a recreated
 * view loads again.
 */
package com.gallania.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * 数据懒加载，
 * 通过setUserVisibleHint检测当前fragment是否可见，可见后才loadData
 */
public abstract class LazyLoadFragment extends BaseFragment {

    private boolean isDataLoaded = false;
    private boolean isViewCreated = false;
    private boolean isVisibleToUser = false;
    private View rootView;


    public abstract void loadData(Bundle savedInstanceState);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        // If visibility was reported first, this call loads with the saved state; if visibility
        // comes later, loadData receives null.
        tryLoadData(savedInstanceState);
    }

    /**
     * 判断当前fragment是否需要懒加载，如果需要，会在setUserVisibleHint中增加检测
     */
    protected boolean isLazyLoad() {
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Stored before the check, so tryLoadData sees the new value.
        this.isVisibleToUser = isVisibleToUser;
        super.setUserVisibleHint(isVisibleToUser);
        if (isLazyLoad()) {
            tryLoadData(null);
        }
    }

    private void tryLoadData(Bundle savedInstanceState) {
        if (isLazyLoad()) {
            // Example: a true hint arrives before the view exists, so nothing loads.
            // onActivityCreated then loads and sets isDataLoaded, so a later true hint does not
            // load again.
            if (isVisibleToUser && !isDataLoaded && isViewCreated) {
                loadData(savedInstanceState);
                isDataLoaded = true;
            }
        } else {
            // Without lazy loading, every call loads. Only onActivityCreated reaches this branch,
            // because setUserVisibleHint checks isLazyLoad first.
            loadData(savedInstanceState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isDataLoaded = false;
        // Visibility is cleared as well, so after the view is recreated, loadData waits for a new
        // setUserVisibleHint(true).
        isVisibleToUser = false;
    }

}
