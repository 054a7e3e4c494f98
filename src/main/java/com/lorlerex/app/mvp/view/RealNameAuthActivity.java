/*
 * Screen for real-name verification, built on the shared title-bar activity. It supplies a
 * RealNameAuthPresenter that holds this activity as its view. It binds the input field through
 * ButterKnife and sets the centred title.
 */
package com.lorlerex.app.mvp.view;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseTitleActivity;
import com.lorlerex.app.mvp.presenter.BasePresenter;
import com.lorlerex.app.mvp.presenter.RealNameAuthPresenter;
import com.lorlerex.app.mvp.bean.AuthResultModel;
import com.lorlerex.app.views.QuickDelEditView;

public class RealNameAuthActivity extends BaseTitleActivity implements RealNameAuthView {

    private RealNameAuthPresenter presenter;

    /**
     * ButterKnife fills this field in onCreate; it is null before that.
     */
    @BindView(R.id.et_input)
    QuickDelEditView mEtInput;

    @Override
    public void onAuthSuccess(AuthResultModel model) {

    }

    @Override
    public void onAuthFailure(AuthResultModel model) {

    }

    @Override
    public void onAuthError(String message) {

    }

    @Override
    protected BasePresenter createPresenter() {
        // The presenter is given this activity, so it can report verification results through the
        // three callbacks above.
        this.presenter = new RealNameAuthPresenter(this);
        return presenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_name_auth);
        // Binding has to follow setContentView, because the lookup of et_input searches the view
        // that call inflates.
        ButterKnife.bind(this, getContentView());

        // The title sits in the middle of the title bar.
        setMidTitle("实名认证");
    }
}
