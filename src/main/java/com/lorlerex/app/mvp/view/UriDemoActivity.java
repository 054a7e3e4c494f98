package com.lorlerex.app.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.route.app.route.UriRouter;
import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseTitleActivity;

/**
 * UriRouter demo Class
 */
public class UriDemoActivity extends BaseTitleActivity implements View.OnClickListener {


    /**
     * This screen uses no presenter.
     */
    @Override
    protected Object createPresenter() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 matches the request code set on the login request below. Other codes and cancelled
        // results are ignored.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            System.out.println("UriDemoActivity：登录成功");
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.browse_button:
                new UriRouter(this).setAction("move_to_web").open();
                break;
            case R.id.call_button:
                new UriRouter(this).putExtra("bikeid", "wewwww").setUri("http:wwww.baidu.com").open();
                break;
            case R.id.action_button:
                new UriRouter(this).setAction("move_to_userCenter").open();
                break;
            case R.id.uri_button:
                new UriRouter(this).setUri("lorlerex://" + ScanCodeActivity.class.getCanonicalName()).open();
                break;
            case R.id.animation_button:
                new UriRouter(this).setAnimation(R.anim.out_to_left, R.anim.in_from_right).setUri("lorlerex://" + AddCouponActivity.class.getCanonicalName()).open();
                break;
            case R.id.extra_button:
                new UriRouter(this).setAction("move_to_submit_photo").open();
                break;
            case R.id.request_button:
                new UriRouter(this).setAction("move_to_login").setRequestCode(100).open();
                break;
            case R.id.flag_button:
                new UriRouter(this).setAction("move_to_uri_demo").addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).open();
                break;
            case R.id.default_button:
                // The fallback is built the same way as the uri button's target, here from
                // ManualCodeActivity.
                new UriRouter(this).setAction("move_to_default").setFallbackUri("lorlerex://" + ManualCodeActivity.class.getCanonicalName()).open();
                break;
            default:
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_uri_demo);
        setMidTitle("UriRoute Demo");
        // Each button must be registered here, or onClick never receives its clicks. Unknown ids
        // go to the empty default case.
        findViewById(R.id.browse_button).setOnClickListener(this);
        findViewById(R.id.call_button).setOnClickListener(this);
        findViewById(R.id.action_button).setOnClickListener(this);
        findViewById(R.id.uri_button).setOnClickListener(this);
        findViewById(R.id.animation_button).setOnClickListener(this);
        findViewById(R.id.extra_button).setOnClickListener(this);
        findViewById(R.id.request_button).setOnClickListener(this);
        findViewById(R.id.flag_button).setOnClickListener(this);
        findViewById(R.id.default_button).setOnClickListener(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        System.out.println("UriDemoActivity:FLAG_ACTIVITY_SINGLE_TOP 模式加载");
    }
}
