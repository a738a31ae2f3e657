// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which Maven Central does not serve.
// Only the members the app calls, written from its callers.
package com.scwang.smartrefresh.layout.constant;

/** The states a SmartRefreshLayout goes through while pulled and refreshing. */
public enum RefreshState {
    None, PullDownToRefresh, ReleaseToRefresh, Refreshing, RefreshFinish
}
