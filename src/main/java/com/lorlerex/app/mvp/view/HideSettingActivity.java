/*
 * Settings screen that shows a base URL from APIConstant in a text field and, on confirm, writes
 * the entered text into APIConstant.BASE_URL before closing. A second control opens
 * UriDemoActivity through UriRouter. No presenter is used.
 */
package com.lorlerex.app.mvp.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lorlerex.app.R;
import com.lorlerex.app.base.APIConstant;
import com.lorlerex.app.utils.AppUtils;
import com.route.app.route.UriRouter;

public class HideSettingActivity extends BaseAppCompatActivity {

    @BindView(R.id.edittext)
    EditText mEdittext;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    @Override
    protected Object createPresenter() {
        return null;
    }

    @OnClick({R.id.btn_confirm, R.id.uri_demo_textView})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Only the static field is assigned; nothing here stores it, and any text is
                // accepted, including empty.
                APIConstant.BASE_URL = AppUtils.getValue(mEdittext);
                showToast("配置生效");
                finish();
                break;
            case R.id.uri_demo_textView:
                UriRouter router=new UriRouter(this);
                // The URI is the scheme followed by the class's canonical name, which UriRouter
                // then opens.
                router.openUri("lorlerex://" + UriDemoActivity.class.getCanonicalName());

                break;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hide_setting);
        ButterKnife.bind(this);
        // Prefills the field from getBaseUrl each time the screen is created.
        mEdittext.setText(APIConstant.getBaseUrl());
    }
}
