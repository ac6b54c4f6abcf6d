/*
 * Stand-in for the SmartRefreshLayout library, 1.x API (not served by any registry): only the
 * members this app calls, written from its callers.
 */
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A layout that asks its listener to refresh on a pull down and to load more on a pull up; the
 * caller ends each with the matching finish call.
 */
public interface RefreshLayout {

    void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    void setEnableRefresh(boolean enabled);

    void setEnableLoadMore(boolean enabled);

    /**
     * Whether a pull up may load more while the content does not fill the layout.
     */
    void setEnableLoadMoreWhenContentNotFull(boolean enabled);

    void finishRefresh();

    void finishLoadMore();

    /**
     * Ends loading and allows no further load-more until the next refresh.
     */
    void finishLoadMoreWithNoMoreData();
}
