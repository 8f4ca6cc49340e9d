// Stand-in for SmartRefreshLayout 1.1.x (not the library's code), written from the app's calls.
package com.scwang.smartrefresh.layout.api;

/** What a refresh/load-more callback receives: the layout that started it. */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    boolean autoRefresh();

    boolean autoLoadMore();
}
