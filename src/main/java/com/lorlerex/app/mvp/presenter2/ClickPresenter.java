package com.lorlerex.app.mvp.presenter2;

import android.view.View;

import com.lorlerex.app.mvp.view.PhoneVerifyView;
import com.lorlerex.app.mvp.view2.PhotoView;

/**
 * The primary click goes to openCreditScoreRule and the secondary click to openCreditDetail. The clicked View is
 * not used.
 */
public class ClickPresenter extends BasePresenter<PhoneVerifyView> implements PhotoView,SimpleClickListener{
    private PhoneVerifyView view;

    public ClickPresenter(PhoneVerifyView view) {
        this.view = view;
    }

    @Override
    public void onPrimaryClick(View v) {
        view.openCreditScoreRule();
    }

    @Override
    public void onSecondaryClick(View v) {
        view.openCreditDetail();

    }

}
