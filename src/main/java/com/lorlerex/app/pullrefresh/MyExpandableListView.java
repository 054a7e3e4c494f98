/*
 * An ExpandableListView that acts as its own scroll listener. A downward drag longer than the
 * touch slop that ends while the first row is visible calls onRefresh. Reaching the last row calls
 * onLoadMore, as long as more data is flagged. The refreshing and loadingMore flags block repeat
 * calls until onRefreshComplete clears both, so the owner must call it after every refresh or
 * load.
 */
package com.lorlerex.app.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.AbsListView;
import android.widget.ExpandableListView;

/**
 * ExpandableListView that refreshes when dragged down from the top and loads more when its last
 * row scrolls into view while more data is available.
 */
public class MyExpandableListView extends ExpandableListView implements AbsListView.OnScrollListener {

    private final int touchSlop;
    private OnRefreshListener onRefreshListener;
    private LoadMoreDateListener loadMoreDateListener;
    private boolean hasMoreData = true;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public MyExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The view listens to itself; a later setOnScrollListener call from outside would replace
        // this listener and stop load-more.
        setOnScrollListener(this);
    }

    public void setonRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void setLoadMoreDateListener(LoadMoreDateListener loadMoreDateListener) {
        this.loadMoreDateListener = loadMoreDateListener;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    public void onRefreshComplete() {
        refreshing = false;
        loadingMore = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_UP && !refreshing && onRefreshListener != null
                && getFirstVisiblePosition() == 0 && event.getY() - downY > touchSlop) {
            // The refresh check runs only on release, so the list scrolls normally during the
            // drag. Example: with a touch slop of 24 px, a touch down at y 100 and up at y 130
            // gives 30 > 24 with row 0 visible, so a refresh starts, and the event is still passed
            // on to the list.
            refreshing = true;
            onRefreshListener.onRefresh();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // onScroll fires on every layout and scroll step, so loadingMore limits each visit to the
        // bottom to one call. Example: first visible 10, visible 5, total 15 gives 10 + 5 == 15,
        // so more rows load; an empty list never triggers a load.
        if (hasMoreData && !loadingMore && !refreshing && loadMoreDateListener != null && totalItemCount > 0
                && firstVisibleItem + visibleItemCount == totalItemCount) {
            loadingMore = true;
            loadMoreDateListener.onLoadMore();
        }
    }

    public interface OnRefreshListener {
        void onRefresh();
    }

    public interface LoadMoreDateListener {
        void onLoadMore();
    }
}
