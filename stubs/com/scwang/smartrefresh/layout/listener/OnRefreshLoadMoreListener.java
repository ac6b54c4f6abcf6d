/*
 * Stand-in for the SmartRefreshLayout library, 1.x API (not served by any registry): only the
 * members this app calls, written from its callers.
 */
package com.scwang.smartrefresh.layout.listener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

/**
 * Told when the user pulls a {@link RefreshLayout} down to refresh or up to load more.
 */
public interface OnRefreshLoadMoreListener {

    void onRefresh(RefreshLayout refreshLayout);

    void onLoadMore(RefreshLayout refreshLayout);
}
