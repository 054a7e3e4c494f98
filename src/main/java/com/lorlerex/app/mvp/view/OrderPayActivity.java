/*
 * Shows the payment summary for one trip and pays it. The trip id comes from the "tripId" extra.
 * OrderPayPresenter loads the pay info with that id and the last type-7 message, and showPayMode
 * fills the times, prices, discounts and pay types. The pay-type list starts with the default
 * entry. It grows to the full list after showOtherPayTypes, and later reloads keep that full list.
 * Payment runs through PaymentManager, and success notifies other screens and opens the trip
 * detail.
 */
package com.lorlerex.app.mvp.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlerex.app.R;
import com.lorlerex.app.adapter.DiscountModeAdapter;
import com.lorlerex.app.adapter.PayTypeAdapter;
import com.lorlerex.app.base.BaseTitleErrorViewActivity;
import com.lorlerex.app.click.DebouncedClickListener;
import com.lorlerex.app.mvp.bean.OrderPayMode;
import com.lorlerex.app.mvp.presenter2.OrderPayPresenter;
import com.lorlerex.app.payment.PaymentManager;
import com.lorlerex.app.utils.DensityUtils;
import com.lorlerex.app.utils.message.Message;
import com.lorlerex.app.utils.message.MessageManager;
import com.lorlerex.app.views.MoneyTextView;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

public class OrderPayActivity extends BaseTitleErrorViewActivity implements OrderPayView {

    private String tripId;
    @BindView(R.id.ride_time_textView)
    TextView rideTimeTextView;
    @BindView(R.id.time_textView)
    TextView timeTextView;
    @BindView(R.id.ride_unit_textView)
    TextView rideUnitTextView;
    @BindView(R.id.old_price_textView)
    TextView oldPriceTextView;
    @BindView(R.id.favour_listView)
    RecyclerView favourListView;
    @BindView(R.id.money_texView)
    MoneyTextView moneyTexView;
    @BindView(R.id.other_pay_layout)
    RelativeLayout otherPayLayout;
    @BindView(R.id.order_line_view)
    View orderLineView;
    @BindView(R.id.pay_type_listView)
    RecyclerView payTypeListView;
    @BindView(R.id.main_scroll_view)
    ScrollView mainScrollView;
    @BindView(R.id.pay_button)
    Button mPayButton;

    private DiscountModeAdapter favourAdapter;
    private PayTypeAdapter payTypeAdapter;
    private OrderPayMode orderPayMode;

    /**
     * Starts empty and holds the text of the last type-7 message; every load sends it, so an error
     * refresh repeats the same request.
     */
    private String pendingMessage = "";
    /**
     * Once true it stays true, so every later showPayMode builds the adapter from the full
     * pay-type list.
     */
    private boolean otherPayShown = false;

    /**
     * Posted rather than run directly, so the scroll happens after the new rows are laid out.
     */
    Runnable scrollToBottom = new Runnable() {
        @Override
        public void run() {
            mainScrollView.fullScroll(ScrollView.FOCUS_DOWN);
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_pay);
        ButterKnife.bind(this);
        tripId = getIntent().getStringExtra("tripId");
        // Sizes are given in dp and converted to pixels for this device.
        moneyTexView.setContentTextSize(DensityUtils.dp2px(this, 40.0F));
        moneyTexView.setMoneyTagTextSize(DensityUtils.dp2px(this, 13.0F));
        favourListView.setLayoutManager(new LinearLayoutManager(this));
        payTypeListView.setLayoutManager(new LinearLayoutManager(this));
        setMidTitle("订单支付");
        // The pay button asks the presenter for onOrderRefresh instead of calling startPay itself.
        mPayButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onSafeClick(View v) {
                ((OrderPayPresenter) getPresenter()).onOrderRefresh();
            }
        });
        // The loading view is shown before the first load; the same load call is repeated by
        // onErrorRefresh.
        showLoadingView();
        ((OrderPayPresenter) getPresenter()).loadTripPayInfo(tripId,pendingMessage);
    }

    @Override
    protected void onErrorRefresh() {
        ((OrderPayPresenter) getPresenter()).loadTripPayInfo(tripId, pendingMessage);
    }

    @Override
    public void onEvent(Message event) {
        super.onEvent(event);
        // Reload the order only when a type 7 message carries a new value
        if (event.getType() == 7 && !pendingMessage.equals(event.getMessage())) {
            pendingMessage = event.getMessage();
            ((OrderPayPresenter) getPresenter()).loadTripPayInfo(tripId, pendingMessage);
        }
    }

    @Override
    protected Object createPresenter() {
        return newPresenter();
    }

    protected OrderPayPresenter newPresenter() {
        return new OrderPayPresenter();
    }


    @Override
    public void showOtherPayTypes() {
        // Needs orderPayMode from an earlier showPayMode. For a list of three types, indices 1 and
        // 2 are added after the one already shown.
        int size = orderPayMode.getPayTypeList().size();
        // The first pay type is already shown; add the remaining ones
        for (int i = 1; i < size; i++) {
            payTypeAdapter.addPayType(orderPayMode.getPayTypeList().get(i));
        }
        otherPayShown = true;
        // The expand row is hidden once every type is listed.
        otherPayLayout.setVisibility(View.GONE);
        mainScrollView.post(scrollToBottom);
    }

    @Override
    public void showPayMode(final OrderPayMode payMode) {
        orderPayMode = payMode;
        timeTextView.setText(payMode.getHireTime());
        rideTimeTextView.setText(payMode.getTotalTime());
        rideUnitTextView.setText(payMode.getStandardMoney());
        oldPriceTextView.setText(payMode.getOriPay());
        moneyTexView.setTextContentAndColor(payMode.getRealPay());

        // A new adapter is built on every showPayMode, so reloads replace the discount rows.
        favourAdapter = new DiscountModeAdapter(this,R.layout.item_favour_view,payMode.getDiscountList());
        favourAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Rows whose type is "1" do nothing when tapped; every other type opens the coupon
                // list with the value 2.
                if (!payMode.getDiscountList().get(position).getType().equals("1")){
                    CouponListActivity.launch(OrderPayActivity.this, 2);
                }
            }
            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        favourListView.setAdapter(favourAdapter);

        // The divider shows only when there is at least one discount row.
        if (payMode.getDiscountList().size() > 0) {
            orderLineView.setVisibility(View.VISIBLE);
        } else {
            orderLineView.setVisibility(View.GONE);
        }
        // Keeps the expanded state across reloads: before expanding, only the default pay type and
        // the expand row show.
        if (!otherPayShown) {
            otherPayLayout.setVisibility(View.VISIBLE);
            payTypeAdapter = new PayTypeAdapter(this, R.layout.item_pay_type_view, payMode.getDefaultPayType());
        } else {
            payTypeAdapter = new PayTypeAdapter(this, R.layout.item_pay_type_view, payMode.getPayTypeList());
        }
        payTypeListView.setAdapter(payTypeAdapter);
        mainScrollView.post(scrollToBottom);
        mPayButton.setText(payMode.getPayButtonText());
    }

    @Override
    public void notifyClosePayDialog() {
        MessageManager.getInstance().notify(Message.Type.CLOSE_PAY_DIALOG);
    }

    @OnClick(R.id.other_pay_layout)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.other_pay_layout:
                ((OrderPayPresenter) getPresenter()).loadPayMode();
                break;
        }
    }

    @Override
    public void startPay() {
        // The manager is set up again with this activity before every payment.
        PaymentManager.getInstance().init(this, this);
        // The amount is the real pay of the last loaded mode, and the type is whichever row the
        // pay-type adapter has selected.
        PaymentManager.getInstance().startPay(tripId, orderPayMode.getRealPay(), payTypeAdapter.getSelectedType());
    }

    @Override
    public void paySuccessAction(boolean isWxpay) {
        showToast("支付成功");
        MessageManager.getInstance().notify(Message.Type.PAY_SUCCESS_IN_TRIP_LIST);
        // Opens the trip detail with request code 200 and closes this screen, so back does not
        // return to the paid order.
        TripOverDetailActivity.start(this, tripId, 200);
        finish();
    }
}
