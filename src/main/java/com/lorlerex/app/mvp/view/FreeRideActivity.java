/*
 * Lists free-ride reward items. onCreate shows a loading view and asks ActivityDetailPresenter to
 * load, and the presenter answers through FreeRideView callbacks. showFreeRideMode inflates one
 * row per item into a vertical layout, with dividers between rows, and each row's button forwards
 * its item to the presenter. showShareInfo and openAddCoupon are the other callbacks it can
 * receive, and an error refresh repeats the load.
 */
package com.lorlerex.app.mvp.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseTransTitleErrorViewActivity;
import com.lorlerex.app.mvp.bean.ActivityDetailItemModel;
import com.lorlerex.app.mvp.bean.FreeRideMode;
import com.lorlerex.app.mvp.bean.ShareInfoModel;
import com.lorlerex.app.mvp.presenter2.ActivityDetailPresenter;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.DensityUtils;
import com.lorlerex.app.utils.UmengShareUtils;

import java.util.ArrayList;

public class FreeRideActivity extends BaseTransTitleErrorViewActivity implements FreeRideView {
    @BindView(R.id.free_ride_layout)
    LinearLayout freeRideLayout;

    /**
     * Created in onCreate; showShareInfo depends on it.
     */
    private UmengShareUtils shareUtils;

    protected ActivityDetailPresenter newPresenter() {
        return new ActivityDetailPresenter();
    }

    @Override
    public void showFreeRideMode(FreeRideMode freeRideMode) {
        // Appends to the layout without removing earlier children, so a second call adds the rows
        // again.
        ArrayList<ActivityDetailItemModel> freeRideList = freeRideMode.getFreeRideList();
        int count = freeRideList.size();
        // One params object is shared by every row: full width, wrapped height and a 15dp right
        // margin.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.rightMargin = DensityUtils.dp2px(this, 15);
        for (int i = 0; i < count; i++) {
            freeRideLayout.addView(createItemView(freeRideList.get(i)), params);
            // Dividers go only between rows: three items give item, line, item, line, item, which
            // is five children.
            if (i != count - 1) {
                View line = new View(this);
                line.setBackgroundResource(R.color.common_line);
                // The divider height is half of 1dp in pixels, using integer division; for
                // example, 3px per dp gives 1px.
                freeRideLayout.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(this, 1) / 2));
            }
        }
    }

    private View createItemView(final ActivityDetailItemModel item) {
        // Inflating with a null parent drops the layout root's own params, so the params given to
        // addView set the row size.
        View itemView = LayoutInflater.from(this).inflate(R.layout.item_free_ride_view, null);
        TextView rewardTypeTextView = ButterKnife.findById(itemView, R.id.reward_type_TextView);
        TextView rewardTimeTextView = ButterKnife.findById(itemView, R.id.reward_time_TextView);
        TextView descTextView = ButterKnife.findById(itemView, R.id.reward_tip_TextView);
        rewardTypeTextView.setText(item.getTitle());
        // The description is shown wrapped in parentheses.
        rewardTimeTextView.setText("(" + item.getDesc() + ")");
        descTextView.setText(item.getTips());
        Button doleButton = ButterKnife.findById(itemView, R.id.dole_button_Button);
        // When getIsGet is false, the button shows the no-dole image with empty text; the click
        // listener is attached in both cases.
        if (!item.getIsGet()) {
            doleButton.setBackgroundResource(R.mipmap.icon_no_dole);
            doleButton.setText("");
        }
        // item is final so the listener can capture it, and the presenter receives this row's
        // exact item.
        doleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ActivityDetailPresenter) getPresenter()).onActivityItemClick(item);
            }
        });
        return itemView;
    }

    @Override
    public void showShareInfo(ShareInfoModel shareInfo) {
        // A null share payload shows an error toast instead of sharing.
        if (shareInfo == null) {
            showToast("数据异常");
        } else {
            shareUtils.share(shareInfo);
        }
    }

    @Override
    public void openAddCoupon() {
        moveToActivity(AddCouponActivity.class);
    }

    @Override
    protected Object createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_ride);
        ButterKnife.bind(this);
        shareUtils = new UmengShareUtils(this);
        setMidTitle("免费骑车");
        // The loading view is shown before the load request starts.
        showLoadingView();
        ((ActivityDetailPresenter) getPresenter()).loadActivity();
        // The title background is made transparent after setMidTitle and the load call.
        getTitleView().setBackgroundColor(AppUtils.getColor(R.color.transparent));
    }

    /**
     * Retrying from the error view repeats the same load as onCreate.
     */
    @Override
    protected void onErrorRefresh() {
        ((ActivityDetailPresenter) getPresenter()).loadActivity();
    }

    @Override
    public void showNoDataView(String errorMessage, int icon) {

    }
}
