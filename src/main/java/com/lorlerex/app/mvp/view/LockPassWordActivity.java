/*
 * Shows the lock-opening password passed in the intent, a hint chosen by bike type, an optional
 * guide image from config and a seconds countdown. The countdown starts from the configured value,
 * with 30 passed as the default, and ticks once a second on the base handler. At zero it calls
 * onBackPressed, just as back or the title's left button does. onDestroy removes pending ticks so
 * nothing fires after the screen is gone.
 */
package com.lorlerex.app.mvp.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.base.BaseTitleActivity;
import com.lorlerex.app.http.VolleyManager;
import com.lorlerex.app.utils.ConfigUtils;
import com.lorlerex.app.utils.OrderStatusConstant;
import com.lorlerex.app.utils.TypeUtil;
import com.lorlerex.app.views.LockPassWordTextView;

public class LockPassWordActivity extends BaseTitleActivity {

    @BindView(R.id.lock_password_textView)
    LockPassWordTextView lockPasswordTextView;
    @BindView(R.id.time_textView)
    TextView timeTextView;
    @BindView(R.id.lock_password_imageView)
    ImageView lockPasswordImageView;

    private String password = "";
    private String bikeType;
    /**
     * Replaced in initData by the configured value before the first tick runs.
     */
    private int countDown = 30;
    @BindView(R.id.tip_textView)
    TextView tipTextView;

    public LockPassWordActivity() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_password);
        ButterKnife.bind(this);
        setMidTitle("开锁密码");
        setLeftButtonClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(Hack.class);
                }
            }

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initData();
    }

    /**
     * Back, the title's left button and the end of the countdown all start MainActivity with
     * order_status TRIPING_STATUS and finish this screen, instead of returning to the previous one.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this,MainActivity.class);
        intent.putExtra("order_status", OrderStatusConstant.TRIPING_STATUS);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending tick stops a countdown that would otherwise call onBackPressed and
        // start MainActivity after this screen was destroyed.
        if (countDownRunnable != null) {
            getHandler().removeCallbacks(countDownRunnable);
        }
    }

    private void initData() {
        // getStringExtra gives null when the extra is missing, and that null goes straight to
        // setText.
        password = getIntent().getStringExtra("open_lock_password");
        lockPasswordTextView.setText(password);
        bikeType = getIntent().getStringExtra(AppConstant.BIKE_TYPE);
        // Only the exact string "1" selects the first hint; null, empty or any other value gets
        // the second.
        if (!TextUtils.isEmpty(bikeType) && "1".equals(bikeType)) {
            tipTextView.setText("移动密码盘，按下按钮即可开锁");
        } else {
            tipTextView.setText("按下密码，即可开锁");
        }
        // Each getter in this chain is called on the previous result, so ConfigUtils must already
        // hold config data with a const config. The guide image is requested only when the URL is
        // non-empty.
        String imgGuide = ConfigUtils.getInstance().getConfigData().getConstConfig().getImgGuide();
        if (!TextUtils.isEmpty(imgGuide)) {
            VolleyManager.getInstance().requestByImageRequest(lockPasswordImageView, imgGuide, true);
        }
        countDown = TypeUtil.parseInt(ConfigUtils.getInstance().getConfigData().getConstConfig().getCountDown(), 30);
        // The first tick runs at once and decrements before showing. For 30, it first shows 29,
        // and the 30th tick, about 29 seconds later, reaches 0 and leaves the screen.
        getHandler().postDelayed(countDownRunnable, 0);
    }

    Runnable countDownRunnable = new Runnable() {
        {
            if (Boolean.FALSE) {
                System.out.println(Hack.class);
            }
        }

        @Override
        public void run() {
            // Because the decrement comes before the check, a configured value of 1 or less leaves
            // the screen on the first tick without showing any time.
            countDown--;
            if (countDown > 0) {
                timeTextView.setText(countDown + "秒");
                // A tick reschedules itself only while time remains. The final tick posts nothing,
                // so the chain ends.
                getHandler().postDelayed(countDownRunnable, 1000);
            } else {
                onBackPressed();
            }
        }
    };

    /**
     * This screen has no presenter.
     */
    @Override
    protected Object createPresenter() {
        return null;
    }
}
