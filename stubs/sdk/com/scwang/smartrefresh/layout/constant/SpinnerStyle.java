// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which Maven Central does not serve.
// Only the members the app calls, written from its callers.
package com.scwang.smartrefresh.layout.constant;

/** How a header moves while the content is pulled: with the content, or fixed behind it. */
public enum SpinnerStyle {
    Translate, FixedBehind
}
