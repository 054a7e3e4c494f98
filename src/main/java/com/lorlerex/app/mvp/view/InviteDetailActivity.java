/*
 * Lists invite rewards with pull-down refresh and scroll-to-load paging. A PageHelper set to
 * page-number mode, starting at 1 with 10 items per page, holds the paging state. Each request
 * sets the helper's refresh flag and asks InviteDetailPresenter for a page. showRewardList then
 * merges the answer through the helper and updates the adapter. onCreate, pull-down and the error
 * view's listener all use loadFirstPage, onErrorRefresh repeats its steps, and a pull-up requests
 * the next page until the helper reports everything loaded.
 */
package com.lorlerex.app.mvp.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.adapter.InviteDetailAdapter;
import com.lorlerex.app.base.BaseTitleErrorViewActivity;
import com.lorlerex.app.mvp.bean.RewardItemModel;
import com.lorlerex.app.mvp.bean.RewardListModel;
import com.lorlerex.app.mvp.presenter.BasePresenter;
import com.lorlerex.app.mvp.presenter.InviteDetailPresenter;
import com.lorlerex.app.pullrefresh.PullToRefreshBase;
import com.lorlerex.app.pullrefresh.PullToRefreshListView;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.DensityUtils;
import com.lorlerex.app.utils.PageHelper;
import com.lorlerex.app.views.PageStateView;

/**
 * 邀请好友-邀请明细
 *
 */
public class InviteDetailActivity extends BaseTitleErrorViewActivity implements InviteDetailView {


    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView mPullToRefreshListView;
    private ListView listView;
    /**
     * Created in initListView, so it is null until that runs. Every load must come after
     * initListView.
     */
    PageHelper<RewardItemModel> paginator;
    InviteDetailPresenter presenter;
    /**
     * The list merged so far by paginator.refreshData. It is passed back in with each result so a
     * new page can be combined with it.
     */
    private RewardListModel rewardList;
    private InviteDetailAdapter adapter;

    public InviteDetailActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected Object createPresenter() {
        return createInviteDetailPresenter();
    }

    protected BasePresenter createInviteDetailPresenter() {
            // Kept in its own typed field so calls need no cast. The base class receives the same
            // object from createPresenter.
            presenter = new InviteDetailPresenter(this);
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_listview);
        ButterKnife.bind(this);
        // initListView must run before loadFirstPage, because it creates paginator and registers
        // the listeners that loadFirstPage and later pages rely on.
        initListView();
        getErrorView();
        loadFirstPage();
    }

    @Override
    protected void onErrorRefresh() {
        // Same steps as loadFirstPage: the refresh flag is set, so the result is not appended to
        // the current list.
        showLoadingView();
        paginator.setRefresh(true);
        presenter.loadRewardList(paginator.getPageSize(), paginator.getPageStart());
    }
    /**
     * 初始化列表
     */
    public void initListView() {
        setMidTitle("奖励明细");
        listView = mPullToRefreshListView.getRefreshableView();
        // The pull-up gesture is off. The next page is requested by scrolling to the bottom, and
        // showRewardList switches that off once all data is loaded.
        mPullToRefreshListView.setPullLoadEnabled(false);
        mPullToRefreshListView.setScrollLoadEnabled(true);
        // A cache colour hint of 0 is transparent, so the list paints no solid background while
        // scrolling.
        listView.setCacheColorHint(0);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setDivider(null);
        listView.setVerticalScrollBarEnabled(false);

        // The list fills its frame, with a 15dp gap above it converted to pixels for this screen's
        // density.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        params.topMargin = DensityUtils.dp2px(this, 15f);
        listView.setLayoutParams(params);

        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                loadFirstPage();
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<ListView> refreshView) {
                // PageHelper already points at the next page and appends it when refresh is off.
                // On the last page the pull-up ends at once, so the footer doesn't keep spinning.
                if (!paginator.isAllDataLoaded()) {
                    paginator.setRefresh(false);
                    presenter.loadRewardList(paginator.getPageSize(), paginator.getPageStart());
                } else {
                    stopRefresh();
                }
            }
        });

        // Page-number mode, first page 1, 10 rows per request. getPageSize and getPageStart feed
        // these values into every loadRewardList call.
        paginator = new PageHelper<RewardItemModel>().start(1).size(10).mode(PageHelper.MODE_PAGE_NUMBER);
        // The error view's own retry reloads from the first page through the same path as
        // pull-down.
        getErrorView().setRefreshListener(new PageStateView.RefreshListener() {

            @Override
            public void onRefresh() {
                loadFirstPage();
            }
        });
    }

    /**
     * 首页加载
     */
    final void loadFirstPage() {
        // Back to page one, with the refresh flag set, so the result replaces the list.
        showLoadingView();
        paginator.setRefresh(true);
        presenter.loadRewardList(paginator.getPageSize(), paginator.getPageStart());
    }

    @Override
    public void stopRefresh() {
        mPullToRefreshListView.onPullDownRefreshComplete();
        mPullToRefreshListView.onPullUpRefreshComplete();
    }

    @Override
    public void showRewardList(RewardListModel rewardList) {
        // The last-updated label uses the device clock at the moment data arrives, formatted as
        // year-month-day hours:minutes:seconds.
        mPullToRefreshListView.setLastUpdatedLabel(AppUtils.formatTime(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
        // refreshData combines the previous model with the new one according to the refresh flag
        // set before the request. Its result becomes the list the adapter shows.
        this.rewardList = (RewardListModel) paginator.refreshData(this.rewardList, rewardList);
        // The adapter is created once and is then given the merged list for each later page.
        if (adapter == null) {
            adapter = new InviteDetailAdapter(this, this.rewardList.getList());
            listView.setAdapter(adapter);
        } else {
            adapter.setData(this.rewardList.getList());
            adapter.notifyDataSetChanged();
        }
        // Scroll loading turns off once the helper reports all data loaded and turns back on
        // otherwise. A refresh that leaves more pages therefore re-enables it.
        if(paginator.isAllDataLoaded()){
            mPullToRefreshListView.setScrollLoadEnabled(false);
        }else {
            mPullToRefreshListView.setScrollLoadEnabled(true);
        }
    }
}
