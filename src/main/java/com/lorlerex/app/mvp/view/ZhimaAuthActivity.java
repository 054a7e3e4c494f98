/*
 * Collects a real name and an identity card number and hands them to AuthPresenter for identity
 * authentication. Both inputs share one watcher, which keeps the submit button enabled only while
 * neither is empty; pressing it passes both texts to presenter.submit. The presenter answers
 * through AuthContract by showing a confirmation dialog or by opening an auth page in
 * ZhimaWebViewActivity. A GO_DEPOSIT_AFTER_AUTH message closes this screen.
 */
package com.lorlerex.app.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseTitleActivity;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.message.Message;
import com.lorlerex.app.mvp.presenter.AuthPresenter;
import com.lorlerex.app.mvp.presenter.BasePresenter;
import com.lorlerex.app.views.QuickDelEditView;

public class ZhimaAuthActivity extends BaseTitleActivity implements AuthContract {

    @BindView(R.id.et_realname)
    QuickDelEditView mEtRealname;
    @BindView(R.id.et_identity_card)
    QuickDelEditView mEtIdentityCard;
    @BindView(R.id.btn_submit)
    Button mBtnSubmit;

    /**
     * One watcher instance serves both fields because its check rereads both fields each time
     * rather than using the changed text.
     */
    private FormTextWatcher textWatcher = new FormTextWatcher();
    /**
     * Null until createPresenter runs; onClick relies on it having been set.
     */
    AuthPresenter presenter;

    public ZhimaAuthActivity() {
        // Reference for the Rocoo hotfix loader; never runs
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @OnClick(R.id.btn_submit)
    public void onClick() {
        presenter.submit(AppUtils.getInputText(mEtRealname),
                AppUtils.getInputText(mEtIdentityCard));
    }

    @Override
    public void onEvent(Message resultEvent) {
        super.onEvent(resultEvent);
        // Only GO_DEPOSIT_AFTER_AUTH is handled here; other types are left to the superclass call
        // above.
        switch (resultEvent.getType()) {
            case Message.Type.GO_DEPOSIT_AFTER_AUTH:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zhima_auth);
        ButterKnife.bind(this);
        setMidTitle("身份认证");
        // The watchers are attached only after ButterKnife.bind, because the view fields are null
        // before binding.
        bindWatchers();
    }

    /**
     * Stores the presenter in a field as well as returning it, so that onClick can reach it.
     */
    protected BasePresenter createPresenter() {
        presenter = new AuthPresenter(this);
        return presenter;
    }

    protected Object providePresenter() {
        return createPresenter();
    }

    private void openWebView(String url) {
        Intent intent = new Intent(this, ZhimaWebViewActivity.class);
        intent.putExtra("webUrl", url);
        startActivityForResult(intent, 101);
    }

    @Override
    public void showAuthPage(String url) {
        openWebView(url);
    }

    @Override
    public void showConfirmDialog(String realName, String identityCard) {
        // The positive callback receives the activity plus both values, while the negative
        // callback receives only the activity.
        MaterialDialog dialog = new MaterialDialog.Builder(this).title("身份信息")
                .customView(R.layout.dialog_confirm_before_auth, true).positiveText("提交").negativeText("编辑").titleColorRes(android.R.color.black)
                .contentColorRes(R.color.color_ff333333).backgroundColorRes(android.R.color.white)
                .onPositive(new ZhimaAuthConfirmCallback(this, realName, identityCard))
                .onNegative(new ZhimaAuthEditCallback(this)).build();
        // Both text views come from the dialog_confirm_before_auth layout. If either id is missing
        // there, findViewById returns null and the setText calls below fail.
        TextView textView = (TextView) dialog.getCustomView().findViewById(R.id.tv_realname);
        TextView textIdentity = (TextView) dialog.getCustomView().findViewById(R.id.tv_identity_card);

        String textRealName = "姓        名：  " + realName;
        String textIdentityCard = "身份证号：  " + identityCard;

        textView.setText(textRealName);
        textIdentity.setText(textIdentityCard);
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    private class FormTextWatcher implements QuickDelEditView.TextChangeListener {
        private FormTextWatcher() {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void beforeTextChanged2(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged2(Editable s) {
            // Enables submit only when neither field is empty; for example, a name with a blank
            // card number keeps the button disabled.
            if (AppUtils.isEmpty(mEtRealname) || AppUtils.isEmpty(mEtIdentityCard)) {
                mBtnSubmit.setEnabled(false);
            } else {
                mBtnSubmit.setEnabled(true);
            }
        }

        @Override
        public void onTextChanged2(CharSequence s, int start, int before, int count) {
        }
    }

    private void bindWatchers() {
        mEtRealname.setOnTextWatcher(textWatcher);
        mEtIdentityCard.setOnTextWatcher(textWatcher);
    }
}
