/*
 * Shows the user's credit score and passes clicks on the page to a ClickPresenter through data
 * binding. onCreate sets the layout, binds it, and gives the binding the presenter as its
 * SimpleClickListener. It then fills the score from the user info cached in BaseApplication. The
 * presenter is built with this view, and clicks come back as openCreditScoreRule or
 * openCreditDetail.
 */
package com.lorlerex.app.mvp.view;

import android.os.Bundle;

import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.base.BaseTransTitleActivity;
import com.lorlerex.app.binding.MyCreditInfoBinding;
import com.lorlerex.app.mvp.bean.UserInfoData;
import com.lorlerex.app.mvp.presenter2.ClickPresenter;
import com.lorlerex.app.mvp.presenter2.SimpleClickListener;
import com.lorlerex.app.utils.ConfigUtils;

public class MyCreditInfoActivity extends BaseTransTitleActivity
        implements PhoneVerifyView {

    private MyCreditInfoBinding binding;

    /**
     * Falls back to "0" when no user info is cached. Only onCreate calls it, so the score is read
     * once per creation.
     */
    private void updateCreditScore() {
        String score = "0";
        UserInfoData userInfo = BaseApplication.getInstance().getUserInfoData();
        if (userInfo != null) {
            score = userInfo.getCreditScore();
        }
        binding.scoreView.setText(score);
    }

    /**
     * Here this PhoneVerifyView callback opens the credit-score rules page in a web view, and
     * openCreditDetail opens the credit detail list.
     */
    @Override
    public void openCreditScoreRule() {
        WebViewActivity.launch(this, ConfigUtils.getInstance().getCreditScoreRuleH5());
    }

    @Override
    public void openCreditDetail() {
        moveToActivity(CreditDetailListActivity.class);
    }

    protected ClickPresenter newPresenter() {
        return new ClickPresenter(this);
    }

    @Override
    protected Object createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_credit_info);
        // Binds the view set just above. It must run before updateCreditScore, which writes to
        // binding.scoreView.
        binding = (MyCreditInfoBinding) android.databinding.DataBindingUtil.bind(getContentView());
        // getPresenter() returns the ClickPresenter from createPresenter, and the layout receives
        // it as its click listener.
        binding.setPresenter((SimpleClickListener) getPresenter());

        setMidTitle("我的途行信用");
        updateCreditScore();
    }
}
