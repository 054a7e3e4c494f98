/*
 * Lists the user's fund movements in an expandable list whose groups are opened after every result
 * and cannot be collapsed by tapping. onCreate builds the views and asks FundDetailPresenter for
 * the first page of 10 items. Pull-to-refresh and load-more go to the same presenter with the same
 * size. The presenter drives the screen back through the FundDetailView calls: showList or
 * showNoData for results, setPage and getPage for the page number, stopRefresh, and enableLoadMore
 * or disableLoadMore to switch paging.
 */
package com.lorlerex.app.mvp.view;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.adapter.FundDetailAdapter;
import com.lorlerex.app.mvp.bean.FundDetailMode;
import com.lorlerex.app.mvp.presenter.BasePresenter;
import com.lorlerex.app.mvp.presenter.FundDetailPresenter;
import com.lorlerex.app.pullrefresh.MyExpandableListView;

import java.util.List;

public class FundDetailActivity extends BaseActivity implements View.OnClickListener, FundDetailView ,MyExpandableListView.OnRefreshListener,MyExpandableListView.LoadMoreDateListener{

    /**
     * The page number is shared with the presenter through setPage and getPage. It starts at 1 and
     * is sent as-is with the first load.
     */
    private int page = 1;
    private FundDetailAdapter adapter;
    private MyExpandableListView expandableListView;
    private ImageView backArrowImageView;
    private TextView pageTitleTextView;
    private FundDetailPresenter fundDetailPresenter;
    private TextView noDataTextView;

    public FundDetailActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * fundDetailPresenter is used from onCreate on, so this method must have run by then.
     */
    @Override
    protected BasePresenter createPresenter() {
        fundDetailPresenter = new FundDetailPresenter(this);
        return fundDetailPresenter;
    }

    @Override
    public void setPage(int page) {
         this.page = page;
    }

    @Override
    public void showList(List<String> list, List<List<FundDetailMode>> data) {
        // The adapter is built on the first result. Later results swap its group and child data
        // and call notifyDataSetChanged, so the list view keeps the same adapter.
        if (adapter == null) {
            adapter = new FundDetailAdapter(this, list, data);
            expandableListView.setAdapter(adapter);
        } else {
            adapter.setChildData(data);
            adapter.setGroupData(list);
            adapter.notifyDataSetChanged();
        }
        //展开所有项
        int groupCount = list.size();
        // Every result re-expands all groups. For example, 3 group titles expand groups 0, 1 and
        // 2.
        for (int i = 0; i < groupCount; i++) {
            expandableListView.expandGroup(i);
        }
    }

    @Override
    public void showMessage(String val) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public String getErrorMessage() {
        return null;
    }

    @Override
    public void showNoData() {
        // Swaps the list for the empty-data message.
        noDataTextView.setVisibility(View.VISIBLE);
        expandableListView.setVisibility(View.GONE);
    }

    public void initViews(){
        // Must run after setContentView, because every lookup here searches the inflated
        // activity_fund layout.
        findViewById(R.id.logo_imageView).setVisibility(View.GONE);
        backArrowImageView = (ImageView)findViewById(R.id.back_imageView);
        backArrowImageView.setBackgroundResource(R.mipmap.icon_left_arrow_gray);
        pageTitleTextView = (TextView)findViewById(R.id.title_textView);
        pageTitleTextView.setText("金额明细");
        noDataTextView = (TextView)findViewById(R.id.no_data_texView);
        backArrowImageView.setOnClickListener(this);

        expandableListView = (MyExpandableListView)findViewById(R.id.myExpandableListView);
        expandableListView.setGroupIndicator(null);
        expandableListView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Returning true consumes group clicks, so a tap cannot collapse the groups that showList
        // expanded.
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            @Override
            public boolean onGroupClick(ExpandableListView parent, View v,
                                        int groupPosition, long id) {
                return true;
            }
        });
        expandableListView.setDivider(null);
        expandableListView.setVerticalScrollBarEnabled(false);
        // This activity is both the refresh listener and the load-more listener. enableLoadMore
        // and disableLoadMore re-register or remove the load-more one.
        expandableListView.setonRefreshListener(this);
        expandableListView.setLoadMoreDateListener(this);
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void stopRefresh() {
        expandableListView.onRefreshComplete();
    }

    @Override
    public void close() {
        finish();
    }

    @Override
    public void disableLoadMore() {
        // Switches paging off in two ways: the list is told there is no more data, and the
        // callback is removed. onLoadMore cannot fire again until enableLoadMore restores it.
        expandableListView.setHasMoreData(false);
        expandableListView.setLoadMoreDateListener(null);
    }

    @Override
    public void enableLoadMore() {
        expandableListView.setHasMoreData(true);
        expandableListView.setLoadMoreDateListener(FundDetailActivity.this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.back_imageView:
                // The back arrow goes through the presenter rather than calling finish() directly.
                // close() is the view call that finishes the screen.
                fundDetailPresenter.back();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fund);
        initViews();
        // The first load asks for 10 items on the current page, which is 1 unless setPage has
        // already changed it. Refresh and load-more use the same size of 10.
        fundDetailPresenter.loadFundDetail(10,page);
    }

    @Override
    public void onRefresh() {
        fundDetailPresenter.refresh(10);
    }

    @Override
    public void onLoadMore() {
        fundDetailPresenter.loadMore(10);
    }

}
