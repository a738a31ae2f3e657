// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which Maven Central does not serve.
// Only the members the app calls, written from its callers.
package com.scwang.smartrefresh.layout.api;

/** Handed to a header when the layout sets it up. */
public interface RefreshKernel {
    RefreshLayout getRefreshLayout();
}
