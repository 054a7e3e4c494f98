/*
 * Wraps a RecyclerView it creates itself inside a SwipeRefreshLayout and adds load-more. Two flags
 * gate loading: hasMore, set by the caller after each page, and loadingMore, set when onLoadMore
 * fires. loadingMore is cleared only by setPullUpRefreshComplete, so the caller must call that
 * after every load, or no further page is ever requested.
 */
package com.lorlerex.app.views.pullrefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A RecyclerView with pull-down refresh (SwipeRefreshLayout) and load-more when the last item
 * scrolls into view while more data is available.
 */
public class SwipePullRefreshRecyclerView extends SwipeRefreshLayout {

    private final RecyclerView recyclerView;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean hasMore = true;
    private boolean loadingMore;

    public SwipePullRefreshRecyclerView(Context context) {
        this(context, null);
    }

    public SwipePullRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new RecyclerView(context);
        addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // The layout manager is cast to LinearLayoutManager, which is the only type
                // setLayoutManager accepts.
                LinearLayoutManager layoutManager = (LinearLayoutManager) view.getLayoutManager();
                // Load-more fires when the last adapter position is visible, no refresh is running
                // and no load is pending. Example: with 20 items and last visible position 19 = 20
                // - 1, onLoadMore runs once, and further scroll events do nothing until
                // loadingMore is cleared. With an empty adapter, findLastVisibleItemPosition gives
                // -1 (NO_POSITION), which equals 0 - 1, so it fires too.
                if (hasMore && !loadingMore && !isRefreshing() && onLoadMoreListener != null
                        && layoutManager.findLastVisibleItemPosition() == layoutManager.getItemCount() - 1) {
                    loadingMore = true;
                    onLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void notifyDataSetChanged() {
        // Needs an adapter set first; otherwise getAdapter returns null.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.onLoadMoreListener = onLoadMoreListener;
    }

    /** Called after each page replaces the adapter's data (BaseListActivity.showListData): shows it. */
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        notifyDataSetChanged();
    }

    public void setPullDownRefreshComplete() {
        // Stops the refresh spinner, which also lifts the isRefreshing block on load-more.
        setRefreshing(false);
    }

    public void setPullUpRefreshComplete() {
        loadingMore = false;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
