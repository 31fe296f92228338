/*
 * A RecyclerView that calls LoadMoreListener.onLoadMore once when a downward scroll shows the last
 * item. It then stays quiet until the caller ends the load. mLoadingMore blocks repeat calls, and
 * notifyMoreFinish clears it and uses hasMore to decide whether later scrolls may trigger again.
 */
package com.example.administrator.qindianshequ.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 滑到最后一项时自动加载更多的RecyclerView
 */
public class LoadMoreRecyclerView extends RecyclerView {

    private boolean mAutoLoadMore = true;
    private boolean mLoadingMore;
    private LoadMoreListener mLoadMoreListener;

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public LoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Upward or zero scrolls never trigger a load. Neither does a disabled or busy
                // state, or a missing listener or adapter.
                if (dy <= 0 || !mAutoLoadMore || mLoadingMore || mLoadMoreListener == null || getAdapter() == null) {
                    return;
                }
                int last = -1;
                LayoutManager lm = getLayoutManager();
                // Only a LinearLayoutManager or a subclass reports the last visible position. With
                // any other manager, last stays -1 and nothing loads.
                if (lm instanceof LinearLayoutManager) {
                    last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
                }
                // For example, with 20 items a last visible position of 19 triggers a load.
                if (last >= 0 && last >= getAdapter().getItemCount() - 1) {
                    // Set before the callback, so scroll events that arrive during the load are
                    // ignored.
                    mLoadingMore = true;
                    mLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    /**
     * 是否允许滑到底时自动加载
     */
    public void setAutoLoadMoreEnable(boolean autoLoadMore) {
        mAutoLoadMore = autoLoadMore;
    }

    public void setLoadingMore(boolean loadingMore) {
        mLoadingMore = loadingMore;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    /**
     * 一次加载结束，刷新列表（调用方只往适配器里加数据）；hasMore 为 true 时还可以继续加载
     */
    public void notifyMoreFinish(boolean hasMore) {
        setAutoLoadMoreEnable(hasMore);
        mLoadingMore = false;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }
}
