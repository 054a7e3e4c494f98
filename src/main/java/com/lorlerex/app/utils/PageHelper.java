/*
 * Tracks paging state for list loading: the start value for the next request, whether more data
 * can be loaded, and whether the current load is a refresh or an append. Callers configure it with
 * mode, size and start, call setRefresh(true) before a first page or setRefresh(false) before a
 * load-more, then pass each response to refreshData. refreshData advances mPageStart, updates the
 * all-loaded flag and returns the model to show: the new model on refresh, or the cached model
 * with the new items appended on load-more.
 */
package com.lorlerex.app.utils;

import com.lorlerex.app.mvp.bean.BasePageModel;

import java.util.List;

/**
 * 功能：分页信息帮助类
 */
public class PageHelper<BaseItemModel> {

    /**
     * MODE_OFFSET advances mPageStart by the item count (offset paging); MODE_PAGE_NUMBER advances
     * it by one per non-empty page. From start 1 with 10 items, MODE_OFFSET gives 11 and
     * MODE_PAGE_NUMBER gives 2.
     */
    public static final int MODE_OFFSET = 1;
    public static final int MODE_PAGE_NUMBER = 2;
    /**
     * setRefresh(true) resets mPageStart to this value; start() changes both together.
     */
    private int mDefaultPageStart = 1;
    private int mPageStart = mDefaultPageStart;
    private int mPageSize = 10;
    private boolean mAllDataLoaded = false;
    private boolean mIsRefresh = true;
    /**
     * A mode value other than the two constants leaves mPageStart unchanged in refreshData.
     */
    private int mPageMode = MODE_OFFSET;

    public PageHelper() {
    }

    /**
     * Stored inverted: loading more is allowed while mAllDataLoaded is false.
     */
    private void setCanLoadMore(boolean canLoadMore) {
        mAllDataLoaded = !canLoadMore;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public int getPageStart() {
        return mPageStart;
    }

    public boolean isAllDataLoaded() {
        return mAllDataLoaded;
    }

    public boolean isIsRefresh() {
        return mIsRefresh;
    }

    public PageHelper<BaseItemModel> mode(int pageMode) {
        this.mPageMode = pageMode;
        return this;
    }

    //根据分页信息刷新数据
    public BasePageModel<BaseItemModel> refreshData(BasePageModel<BaseItemModel> lastCacheModel, BasePageModel<BaseItemModel> nextModel) {

        // A null response returns the cache unchanged, without moving the page start or the flag.
        if (nextModel != null) {
            List<BaseItemModel> items = nextModel.getList();

            if (mIsRefresh) {
                //如果是刷新数据

                if (!AppUtils.isListEmpty(items)) {
                    if (PageHelper.MODE_OFFSET == mPageMode) {
                        mPageStart += items.size();
                    } else if (PageHelper.MODE_PAGE_NUMBER == mPageMode) {
                        mPageStart++;
                    }
                }

                //如果没有数据，则不能继续加载更多
                if (AppUtils.isListEmpty(items)) {
                    setCanLoadMore(false);
                } else if (items.size() >= nextModel.getTotal()) {
                    // On refresh the single page is compared with its total: 10 items against a
                    // total of 8 stops loading, 10 against 25 allows more.
                    setCanLoadMore(false);
                } else {
                    setCanLoadMore(true);
                }

            } else {
                //如果是加载更多数据,把新数据添加到缓存数据里面

                if (lastCacheModel != null) {

                    if (!AppUtils.isListEmpty(items)) {
                        if (PageHelper.MODE_OFFSET == mPageMode) {
                            mPageStart += items.size();
                        } else if (PageHelper.MODE_PAGE_NUMBER == mPageMode) {
                            mPageStart++;
                        }
                    }

                    lastCacheModel.addItems(items);

                    //已加载全部数据，则不能继续加载更多
                    if (AppUtils.isListEmpty(items) || !AppUtils.isListEmpty(lastCacheModel.getList()) && lastCacheModel.getList().size() >= lastCacheModel.getTotal()) {
                        // On load-more the whole cached list is compared with the cache's own
                        // total: 20 cached items against 25 allows more, 25 stops it, and an empty
                        // page always stops it.
                        setCanLoadMore(false);
                    } else {
                        setCanLoadMore(true);
                    }

                    return lastCacheModel;
                }

            }

        } else {
            return lastCacheModel;
        }

        // Reached on refresh, and also on load-more with no cache, where nextModel is returned
        // without moving the page start or changing the flag.
        return nextModel;

    }

    public void setAllDataLoaded(boolean allDataLoaded) {
        this.mAllDataLoaded = allDataLoaded;
    }

    public void setRefresh(boolean refresh) {
        this.mIsRefresh = refresh;

        // setRefresh(false) keeps the current start and flag, so a load-more continues from the
        // last response.
        if(refresh){
        	this.mPageStart = this.mDefaultPageStart;
            setCanLoadMore(true);
        }
    }

    public PageHelper<BaseItemModel> size(int pageSize) {
        this.mPageSize = pageSize;
        return this;
    }

    public PageHelper<BaseItemModel> start(int pageStart) {
        // Setting the default too makes later refreshes reset to this start.
        this.mDefaultPageStart = pageStart;
        this.mPageStart = this.mDefaultPageStart;
        return this;
    }
}
