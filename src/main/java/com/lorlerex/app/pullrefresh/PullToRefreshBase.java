/*
 * A vertical LinearLayout with a hidden label on top and the subclass's view, wrapped in a
 * FrameLayout, below it. A downward drag from the top is taken from the child once it passes the
 * touch slop; on release the label shows and onPullDownToRefresh is called. The subclass calls
 * onReachBottom to trigger onPullUpToRefresh. Each flag blocks further calls until the matching
 * complete method clears it, and a running refresh also blocks load-more.
 */
package com.lorlerex.app.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds a refreshable view (in a FrameLayout) under a "last updated" label. Dragging down from
 * the top refreshes; the subclass reports reaching the bottom for load-more.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    private final T refreshableView;
    private final TextView headerView;
    private final int touchSlop;
    private OnRefreshListener<T> onRefreshListener;
    private boolean scrollLoadEnabled;
    private boolean refreshing;
    private boolean loadingMore;
    private float downY;

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = new TextView(context);
        headerView.setVisibility(GONE);
        // Added first, so the label sits above the content.
        addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Called from this constructor before the subclass's fields are initialised, so
        // implementations must not use their own fields.
        refreshableView = createRefreshableView(context, attrs);
        FrameLayout wrapper = new FrameLayout(context);
        wrapper.addView(refreshableView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(wrapper, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /**
     * Whether the refreshable view shows its first item at the very top.
     */
    protected abstract boolean isReadyForPullDown();

    public T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener<T> onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    /**
     * There is no pull-up gesture: more rows load by scrolling to the bottom (setScrollLoadEnabled).
     */
    public void setPullLoadEnabled(boolean pullLoadEnabled) {
    }

    public void setScrollLoadEnabled(boolean scrollLoadEnabled) {
        this.scrollLoadEnabled = scrollLoadEnabled;
    }

    public void setLastUpdatedLabel(CharSequence label) {
        headerView.setText(label);
    }

    /**
     * The label is visible only while a pull-down refresh runs.
     */
    public void onPullDownRefreshComplete() {
        refreshing = false;
        headerView.setVisibility(GONE);
    }

    public void onPullUpRefreshComplete() {
        loadingMore = false;
    }

    /**
     * Called by the subclass when its last item has scrolled into view.
     */
    protected void onReachBottom() {
        if (scrollLoadEnabled && !loadingMore && !refreshing && onRefreshListener != null) {
            loadingMore = true;
            onRefreshListener.onPullUpToRefresh(this);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // DOWN is only recorded and never intercepted, so taps and scrolls still start in the
            // child.
            downY = event.getY();
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Returning true takes the rest of the gesture away from the child and sends it to
            // onTouchEvent here. Small moves, or moves while the child is scrolled away from its
            // top, stay with the child.
            return !refreshing && isReadyForPullDown() && event.getY() - downY > touchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The refresh is decided on release and measured from the DOWN point. Example: with a
        // touch slop of 24 px, a touch down at 200 and up at 260 gives 60 > 24, so the label shows
        // and the listener runs.
        if (event.getAction() == MotionEvent.ACTION_UP && !refreshing && event.getY() - downY > touchSlop
                && onRefreshListener != null) {
            refreshing = true;
            headerView.setVisibility(VISIBLE);
            onRefreshListener.onPullDownToRefresh(this);
        }
        // Always returns true, so once this view has the gesture it keeps receiving it up to the
        // UP event.
        return true;
    }

    public interface OnRefreshListener<V extends View> {

        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }
}
