/*
 * Shows a user-guide menu that routes each tapped entry to a help page, a photo report, or another
 * screen. onCreate sets the layout and binds the views. It also stores the position the
 * application returns from getFirstLatLng. onClick dispatches on the tapped view's id: four
 * entries open a web page whose address comes from ConfigUtils. Two start PhotoReportActivity with
 * a numeric code and the stored coordinates. The last one moves to OtherQuestionActivity.
 */
package com.lorlerex.app.mvp.view;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.model.LatLng;
import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.base.BaseTitleActivity;
import com.lorlerex.app.mvp.presenter2.BasePresenter;
import com.lorlerex.app.utils.ConfigUtils;
import com.lorlerex.app.utils.StatisticUtils;

public class UserGuideActivity extends BaseTitleActivity implements View.OnClickListener {
    /**
     * Read once in onCreate; its latitude and longitude are sent as strings to the photo report
     * screens.
     */
    private LatLng firstLatLng;

    public UserGuideActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * No presenter exists for this screen; createPresenter passes this null on.
     */
    protected BasePresenter providePresenter() {
        return null;
    }

    @Override
    protected Object createPresenter() {
        return providePresenter();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_guide);
        // Binding must follow setContentView, since the bound views come from that layout.
        ButterKnife.bind(this);
        setMidTitle("用户指南");
        // Taken once at creation; later changes in the application's value are not seen by this
        // screen.
        firstLatLng = BaseApplication.getInstance().getFirstLatLng();
    }


    @Override
    @OnClick({R.id.open_lock_TextView, R.id.bike_question_textView, R.id.deposit_explain_TextView,
            R.id.charge_explain_TextView, R.id.report_parked_TextView, R.id.find_bike_textView, R.id.other_question_textView})
    public void onClick(View view) {
        // The ids in this switch are the same as the seven in @OnClick; a click from any other
        // view matches no case and does nothing.
        switch (view.getId()) {
            case R.id.open_lock_TextView://开锁异常
                // Only the unlock entry records a statistics event before it opens its page.
                StatisticUtils.onEvent("h5_use_helper");
                WebViewActivity.launch(this, ConfigUtils.getInstance().getUnLockFailed());
                break;
            case R.id.bike_question_textView://单车问题
                // String.valueOf gives the decimal form of each double, e.g. a latitude of 31.25
                // is sent as "31.25".
                PhotoReportActivity.launch(this, 1, String.valueOf(firstLatLng.latitude), String.valueOf(firstLatLng.longitude));
                break;
            case R.id.deposit_explain_TextView://押金说明
                WebViewActivity.launch(this, ConfigUtils.getInstance().getDepositNote());
                break;
            case R.id.charge_explain_TextView://充值说明
                WebViewActivity.launch(this, ConfigUtils.getInstance().getRechargeExp());
                break;
            case R.id.report_parked_TextView://举报违停
                PhotoReportActivity.launch(this, 2, String.valueOf(firstLatLng.latitude), String.valueOf(firstLatLng.longitude));
                break;
            case R.id.find_bike_textView://没找到车
                WebViewActivity.launch(this, ConfigUtils.getInstance().getNoFindBike());
                break;
            case R.id.other_question_textView://其他问题
                moveToActivity(OtherQuestionActivity.class);
                break;
        }
    }
}
