/*
 * Mutable paging status with public fields for refresh in progress, more data available and
 * current page; TYPE_REFRESH and TYPE_LOAD_MORE are int constants this class never reads.
 */
package com.gallania.base.callback;

public class ListState {

    public static final int TYPE_REFRESH = 0;
    public static final int TYPE_LOAD_MORE = 1;

    /**
     * 刷新中
     */
    public boolean refreshing;

    /**
     * 是否还有更多数据
     */
    public boolean hasMore;

    /**
     * 当前页码
     */
    public int page;


    public ListState(boolean refreshing, boolean hasMore, int page) {
        this.refreshing = refreshing;
        this.hasMore = hasMore;
        this.page = page;
    }
}
