/*
 * Shows a help menu with five rows, each opening WebViewActivity at an address taken from the
 * ConfigUtils singleton. The screen has no presenter, and all behaviour lives in the click handler
 * below.
 */
package com.lorlerex.app.mvp.view;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseTitleActivity;
import com.lorlerex.app.utils.ConfigUtils;

public class OtherQuestionActivity extends BaseTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_question);
        ButterKnife.bind(this);
        setMidTitle("其他问题");
    }

    @Override
    protected Object createPresenter() {
        // Returning null means this screen has no presenter, so nothing here may call
        // getPresenter.
        return null;
    }


    /**
     * One handler serves all five rows and switches on the clicked view's id.
     */
    @OnClick({R.id.strategy_TextView, R.id.fee_explain_TextView, R.id.close_lock_TextView, R.id.return_bike_TextView,
            R.id.about_bike_TextView})
    public void onClick(View view) {
        // The address is read when the row is tapped, not when the screen opens, so it follows
        // whatever value ConfigUtils holds at that moment.
        switch (view.getId()) {
            case R.id.strategy_TextView:
                WebViewActivity.launch(this, ConfigUtils.getInstance().getUseHelper());
                break;
            case R.id.fee_explain_TextView:
                WebViewActivity.launch(this, ConfigUtils.getInstance().getTariffPackages());
                break;
            case R.id.close_lock_TextView:
                WebViewActivity.launch(this, ConfigUtils.getInstance().getUnLockGuide());
                break;
            case R.id.return_bike_TextView:
                WebViewActivity.launch(this, ConfigUtils.getInstance().getReturnBike());
                break;
            case R.id.about_bike_TextView:
                WebViewActivity.launch(this, ConfigUtils.getInstance().getAboutBike());
                break;
        }
    }

}
