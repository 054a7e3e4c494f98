/*
 * Coupon list screen that runs in one of two modes read from the launch intent's "type" extra: 1
 * lists coupons for viewing, 2 picks a ride coupon. In pick mode, the whole list is requested as
 * one page with paging off, and the bottom bar with an ignore link appears once data arrives.
 * Tapping a row or the ignore link then broadcasts CHOOSE_COUPON and closes the screen. Both modes
 * load data from the /getCouponList request built on the base list task.
 */
package com.lorlerex.app.mvp.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseListActivity;
import com.lorlerex.app.http.HttpTask;
import com.lorlerex.app.mvp.bean.BasePageModel;
import com.lorlerex.app.mvp.bean.CouponListData;
import com.lorlerex.app.utils.ConfigUtils;
import com.lorlerex.app.utils.message.Message;
import com.lorlerex.app.utils.message.MessageManager;
import com.lorlerex.app.views.pullrefresh.SwipePullRefreshRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;

/**
 * 优惠券列表页
 */
public class CouponListActivity extends BaseListActivity<CouponListData, CouponListData.CouponItemData> {

    private int couponType = 1; // 1 查看列表  2 选择用车券

    private LinearLayout bottomLayout;
    private TextView ignoreTextView;

    /**
     * Puts the mode into the "type" extra that readTypeFromIntent reads back.
     */
    public static void launch(Activity activity, int type) {
        Intent intent = new Intent();
        intent.setClass(activity, CouponListActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    private boolean isSelectMode() {
        return 2 == couponType;
    }

    private boolean isAvailableMode() {
        return 1 == couponType;
    }

    private void readTypeFromIntent() {
        if (getIntent() != null) {
            // Defaults to 1, view mode, when the extra is absent.
            couponType = getIntent().getIntExtra("type", 1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so couponType already holds the launched mode while
        // base-class setup runs.
        readTypeFromIntent();
        super.onCreate(savedInstanceState);
        setMidTitle("用车券");
        setRightTitle("使用说明");
        setRightButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                WebViewActivity.launch(CouponListActivity.this, ConfigUtils.getInstance().getCouponHelpH5());
            }
        });
        // Relies on getContentListView having assigned ignoreTextView before this point.
        ignoreTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the string "-1" in place of a coupon id, then closes the screen.
                MessageManager.getInstance().notifyMsg(Message.Type.CHOOSE_COUPON, "-1");
                finish();
            }
        });
        if (isSelectMode()) {
            // Pick mode loads everything in one request, so no further pages are offered.
            mSwipePullRefreshRecyclerView.setHasMore(false);
        }
    }

    @Override
    protected View getContentListView() {
        // The list, bottom bar and ignore link are cached here from the inflated layout for use in
        // onCreate and showListData.
        View view = View.inflate(this, R.layout.activity_coupon_list, null);
        mSwipePullRefreshRecyclerView = (SwipePullRefreshRecyclerView) view.findViewById(R.id.listview);
        bottomLayout = (LinearLayout) view.findViewById(R.id.ll_bottom);
        ignoreTextView = (TextView) view.findViewById(R.id.tv_ignore);
        return view;
    }

    @Override
    public HttpTask getHttpTask(int startPage, int pageSize) {
        if (isSelectMode()) {
            // Pick mode asks for Integer.MAX_VALUE items per page so all coupons arrive at once.
            // Both modes use the same path and method.
            return super.getHttpTask(startPage, Integer.MAX_VALUE).path("/getCouponList").method(0);
        }
        return super.getHttpTask(startPage, pageSize).path("/getCouponList").method(0);
    }

    /**
     * Base click handling runs first. In pick mode the tapped coupon's id is broadcast and the
     * screen closes; in view mode nothing more happens.
     */
    protected void onCouponItemClick(View itemView, RecyclerView.ViewHolder holder, int position, CouponListData.CouponItemData item) {
        super.onListItemClick(itemView, holder, position, item);
        if (isSelectMode()) {
            MessageManager.getInstance().notifyMsg(Message.Type.CHOOSE_COUPON, item.getId());
            finish();
        }
    }

    @Override
    protected void onListItemClick(View itemView, RecyclerView.ViewHolder holder, int position, CouponListData.CouponItemData item) {
        onCouponItemClick(itemView, holder, position, item);
    }

    @Override
    public MultiItemTypeAdapter<CouponListData.CouponItemData> getListAdapter() {
        return new CommonAdapter<CouponListData.CouponItemData>(this, R.layout.item_coupon_view, new ArrayList<CouponListData.CouponItemData>()) {
            @Override
            protected void convert(ViewHolder helper, CouponListData.CouponItemData item, int position) {
                ((TextView) helper.getView(R.id.tv_time)).setText(item.getCouponTimeStr());
                // Each row binds the time, source and expiry strings from its item.
                helper.setText(R.id.tv_source, item.getSource());
                helper.setText(R.id.tv_expire_date, item.getExpireDateStr());
                // Only the row at position getItemCount() - 1 passes true for v_bottom. Every other row
                // passes false.
                if (position == getItemCount() - 1) {
                    helper.setVisible(R.id.v_bottom, true);
                } else {
                    helper.setVisible(R.id.v_bottom, false);
                }
            }
        };
    }

    @Override
    public int getEmptyIcon() {
        return R.mipmap.icon_empty_coupon_list;
    }

    @Override
    public void showListData(BasePageModel<CouponListData.CouponItemData> data) {
        // After base rendering, the bottom bar is set on every data load: hidden in mode 1, shown
        // in mode 2, and left unchanged for any other type value.
        super.showListData(data);
        if (isAvailableMode()) {
            bottomLayout.setVisibility(View.GONE);
        } else if (isSelectMode()) {
            bottomLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getEmptyMessage() {
        return "暂无可用券";
    }

}
