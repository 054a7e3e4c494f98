/*
 * Lists the user's trips page by page through the base list activity, fetching each page from
 * /getTripList. A tapped trip goes to TripHistoryItemPresenter, which answers by asking this view
 * to open order payment or the trip detail. The tapped row's position is remembered, so when a
 * pay-success message arrives that row is marked finished and redrawn without a reload. A
 * login-expired callback sends the user to LoginActivity.
 */
package com.lorlerex.app.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lorlerex.app.adapter.TripHistoryAdapter;
import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.base.BaseListActivity;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.TripHistoryItemData;
import com.lorlerex.app.mvp.bean.TripHistoryListData;
import com.lorlerex.app.mvp.presenter2.TripHistoryItemPresenter;
import com.lorlerex.app.utils.StatisticUtils;
import com.lorlerex.app.utils.message.Message;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

/**
 * 行程历史记录
 */
public class TripHistoryActivity extends BaseListActivity<TripHistoryListData, TripHistoryItemData> implements ScanResultView {

    // -1 while no trip has been opened from the list
    private int selectedPosition = -1;
    private TripHistoryItemPresenter presenter;

    @Override
    protected void onListItemClick(View itemView, RecyclerView.ViewHolder holder, int position, TripHistoryItemData item) {
        onTripItemClick(itemView, holder, position, item);
    }

    protected void onTripItemClick(View itemView, RecyclerView.ViewHolder holder, int position, TripHistoryItemData item) {
        // Recorded before the presenter acts, so a later payment success can mark this row. For
        // example, tapping row 3 and then paying sets row 3 to FINISH.
        selectedPosition = position;
        presenter.onTripItemClick(item);
        StatisticUtils.onEvent("enter_trip_detail");
    }

    @Override
    public void openOrderPay(String tripId) {
        Intent intent = new Intent(this, OrderPayActivity.class);
        intent.putExtra("tripId", tripId);
        moveToActivity(intent);
    }

    @Override
    public void openTripDetail(String tripId, int orderStatus) {
        TripOverDetailActivity.start(this, tripId, orderStatus);
    }

    @Override
    public String getEmptyMessage() {
        return "您还没有行程记录哦~";
    }

    @Override
    public HttpTask getHttpTask(int current, int pageSize) {
        return super.getHttpTask(current, pageSize).path("/getTripList").method(0);
    }

    @Override
    public MultiItemTypeAdapter<TripHistoryItemData> getListAdapter() {
        return new TripHistoryAdapter(this);
    }

    @Override
    public void loginAgain() {
        showToast("请重新登录");
        // Request code 100 is matched in onActivityResult, where RESULT_OK reloads the list
        // through requestData.
        startActivityForResult(new Intent(this, LoginActivity.class), 100);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100 && resultCode == RESULT_OK) {
            requestData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setMidTitle("我的行程");
        // attachView here pairs with detachView in onDestroy, bounding the presenter's link to
        // this view by the activity's lifetime.
        presenter = new TripHistoryItemPresenter(this);
        presenter.attachView(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @Override
    public void onEvent(Message message) {
        // The base handler runs first. Only PAY_SUCCESS_IN_TRIP_LIST is handled here, and it
        // passes false.
        super.onEvent(message);
        switch (message.getType()) {
            case Message.Type.PAY_SUCCESS_IN_TRIP_LIST:
                paySuccessAction(false);
                break;
            default:
                break;
        }
    }

    @Override
    public void paySuccessAction(boolean isDirectPayAction) {
        // A negative position means no row was opened, so nothing changes. The cast relies on
        // getListAdapter returning a TripHistoryAdapter.
        if (selectedPosition >= 0) {
            TripHistoryAdapter historyAdapter = (TripHistoryAdapter) mAdapter;
            historyAdapter.setItemStatus(selectedPosition, AppConstant.OrderStatus.FINISH);
            mSwipePullRefreshRecyclerView.notifyDataSetChanged();
        }
    }

}
