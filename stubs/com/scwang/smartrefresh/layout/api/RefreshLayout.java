// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.api.RefreshLayout): the layout handed to the listener.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();

    /** true: 没有更多数据, 不再加载更多 */
    RefreshLayout setLoadmoreFinished(boolean finished);
}
