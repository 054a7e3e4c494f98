/*
 * Identity verification form and the view half of CertificationPresenter. It reads the mobile and
 * code extras from its intent and shows fields for name and ID card number. Every edit to the ID
 * card field is forwarded to the presenter, which can mark the auth button selected through
 * setAuthButtonSelected. Pressing the button passes the stored mobile and code to authenticate.
 * The presenter calls onAuthSuccess to return RESULT_OK and close the screen, and handles the back
 * arrow itself. Page start and end events go to MobclickAgent in onResume and onPause.
 */
package com.lorlerex.app.mvp.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dodola.rocoo.Hack;
import com.umeng.analytics.MobclickAgent;
import com.lorlerex.app.R;
import com.lorlerex.app.mvp.presenter.BasePresenter;
import com.lorlerex.app.mvp.presenter.CertificationPresenter;

public class CertificationActivity extends BaseActivity implements CertificationView, TextWatcher, View.OnClickListener {


    private ImageView backArrowImageView;
    private TextView pageTitleTextView;
    private RelativeLayout topBarLayout;
    private EditText nameEditText;
    private EditText idCardEditText;
    private CertificationPresenter certificationPresenter;
    private ImageButton authButton;
    private String mobile;
    private String code;
    private String fromActivity;

    public CertificationActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        // BaseActivity.onCreate calls this before the layout is set, so the views do not exist
        // yet. The typed field is kept so that the click and text handlers can call presenter
        // methods directly.
        certificationPresenter = new CertificationPresenter(this);
        return certificationPresenter;
    }

    public void initView() {
        findViewById(R.id.logo_imageView).setVisibility(View.GONE);
        backArrowImageView = (ImageView) findViewById(R.id.back_imageView);
        backArrowImageView.setBackgroundResource(R.mipmap.icon_back_img);
        pageTitleTextView = (TextView) findViewById(R.id.title_textView);
        // The title is left blank on purpose.
        pageTitleTextView.setText("");
        topBarLayout = (RelativeLayout) findViewById(R.id.top_bar_layout_view);
        topBarLayout.setBackgroundColor(getResources().getColor(R.color.gray));
        findViewById(R.id.bottom_view).setVisibility(View.GONE);
        backArrowImageView.setOnClickListener(this);
        nameEditText = (EditText) findViewById(R.id.name_EditText);
        idCardEditText = (EditText) findViewById(R.id.id_Card_EditText);
        // The activity is its own watcher, so onTextChanged below receives every edit of the ID
        // card field.
        idCardEditText.addTextChangedListener(this);
        authButton = (ImageButton) findViewById(R.id.auth_Button);
        authButton.setOnClickListener(this);
    }

    @Override
    public void setAuthButtonSelected(boolean state) {
        // Only the selected state changes here; the presenter decides when the button counts as
        // ready.
        authButton.setSelected(state);
    }


    @Override
    public void clearInput() {

    }

    @Override
    public void closePage() {
        this.finish();
    }

    @Override
    public String getVerifyCode() {
        return null;
    }

    @Override
    public String getName() {
        // Surrounding spaces are removed, so " Tom " reaches the presenter as "Tom".
        return nameEditText.getText().toString().trim();
    }

    @Override
    public String getIdCard() {
        return idCardEditText.getText().toString().trim();
    }

    @Override
    public void showIdCardError(String msg) {
    }

    @Override
    public void onAuthSuccess() {
        // RESULT_OK lets a caller that used startActivityForResult know that verification passed.
        setResult(RESULT_OK);
        this.finish();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // On each keystroke the presenter gets the full current text, not only the changed
        // characters.
        certificationPresenter.onIdCardTextChanged(s.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        fromActivity = this.getIntent().getStringExtra("from_activity");
        // Either value is null when the caller left it out, and it is passed to authenticate
        // unchanged.
        mobile = this.getIntent().getStringExtra("mobile");
        code = this.getIntent().getStringExtra("code");
        setContentView(R.layout.activity_certification);
        initView();
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_imageView:
                certificationPresenter.onBackClick();
                break;
            case R.id.auth_Button:
                // The name and ID card are not passed here; the presenter reads them back through
                // getName and getIdCard.
                certificationPresenter.authenticate(mobile, code);
                break;
        }
    }

    @Override protected void onPause() {
        super.onPause();
        // The simple class name is the page key, and it matches the onPageStart call in onResume.
        MobclickAgent.onPageEnd(CertificationActivity.class.getSimpleName());
        MobclickAgent.onPause(this);
    }

    @Override protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(CertificationActivity.class.getSimpleName());
        MobclickAgent.onResume(this);
    }
}
