/*
 * Shows the unlocking screen for a scanned code and lets a RentPresenter drive it. The presenter
 * receives the scan code, rent push broadcasts, the first location fix, and presses of the back,
 * left-title and error buttons. It answers through the view callbacks: schedulePoll and
 * stopPolling post or remove pollRunnable on the shared handler, showError switches to the error
 * layout and stores the code, and openLockPassword, openMainRiding and closePage leave the screen.
 * initViews must run before any presenter callback, because locationClient and loadingAnimation
 * are first assigned there.
 */
package com.lorlerex.app.mvp.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.lorlerex.app.R;
import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.base.BaseTitleActivity;
import com.lorlerex.app.mvp.presenter2.RentPresenter;
import com.lorlerex.app.utils.OrderStatusConstant;
import com.lorlerex.app.utils.message.Message;

public class OpenLockActivity extends BaseTitleActivity implements View.OnClickListener, WebPageView {

    @BindView(R.id.loadingImageView)
    ImageView loadingImageView;
    @BindView(R.id.error_imageView)
    ImageView errorImageView;
    @BindView(R.id.loading_textView)
    TextView loadingTextView;
    @BindView(R.id.error_textView)
    TextView errorTextView;
    @BindView(R.id.error_button)
    Button errorButton;
    @BindView(R.id.stop_bike_layout)
    LinearLayout stopBikeLayout;
    private AnimationDrawable loadingAnimation;
    /**
     * Read from the "scan_code" extra in onCreate and handed to the presenter through getScanCode;
     * it is null when the extra is absent.
     */
    private String scanCode;
    /**
     * Last code passed to showError, reset to 0 after a successful deposit or credit result; the
     * error button sends it to onUnlockResult.
     */
    private int errorCode;
    /**
     * Holds the latest fix; it is overwritten on every non-null fix, even after the first has been
     * delivered.
     */
    private LatLng location;

    public RentMessageReceiver rentMessageReceiver;
    LocationClient locationClient;
    OpenLocationListener locationListener;
    /**
     * Set to false by the first fix and never set back in this class, so later fixes are stored
     * but never reach onLocationChanged.
     */
    boolean firstLocation = true;

    /**
     * Set only by the presenter through setLocking; while true, onKeyDown intercepts the back key.
     */
    private boolean locking = false;

    /**
     * A single shared instance, so removeCallbacks in stopPolling and onDestroy can cancel a
     * pending run. Each run asks for the rent status once; polling continues only if the presenter
     * calls schedulePoll again.
     */
    Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            ((RentPresenter) getPresenter()).updateRentStatus();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout is set so the presenter can get it as soon as views exist.
        scanCode = getIntent().getStringExtra("scan_code");
        setContentView(R.layout.activity_open_lock);
        ButterKnife.bind(this);
        initViews();
        // Runs after initViews, so any push broadcast arrives with the animation and location
        // listener already set up.
        registerRentReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the same receiver and listener instances registered during creation, then drops
        // the presenter, its request and any queued poll, so nothing calls back into the destroyed
        // screen.
        unregisterReceiver(rentMessageReceiver);
        locationClient.unRegisterLocationListener(locationListener);
        ((RentPresenter) getPresenter()).detachView();
        ((RentPresenter) getPresenter()).cancelRentRequest();
        getHandler().removeCallbacks(pollRunnable);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ((RentPresenter) getPresenter()).onNetworkRetry();
    }

    @Override
    public void onEvent(Message event) {
        super.onEvent(event);
    }

    @Override
    protected Object createPresenter() {
        return newPresenter();
    }

    protected RentPresenter newPresenter() {
        return new RentPresenter();
    }

    public void initViews() {
        setMidTitle("开锁中");
        loadingImageView = (ImageView) findViewById(R.id.loadingImageView);
        // The layout must give this view an AnimationDrawable background, or the cast throws
        // ClassCastException.
        loadingAnimation = (AnimationDrawable) loadingImageView.getBackground();
        loadingAnimation.start();

        // The location client is shared from the application and not started here; it starts only
        // when the presenter calls startLocation.
        locationClient = BaseApplication.getInstance().mLocationClient;
        locationListener = new OpenLocationListener();
        locationClient.registerLocationListener(locationListener);
        errorButton.setOnClickListener(this);
        // The title's left button goes to the same unlock check that the back key uses while
        // locking.
        setLeftButtonClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((RentPresenter) getPresenter()).onUnlockCheck();
            }
        });
    }

    public void registerRentReceiver() {
        rentMessageReceiver = new RentMessageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lorlerex.app.rent.receiver");
        registerAppReceiver(rentMessageReceiver, intentFilter);
    }

    public class RentMessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("com.lorlerex.app.rent.receiver")) {
                String message = intent.getStringExtra("rent_push_message");
                ((RentPresenter) getPresenter()).onRentPushMessage(message);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 matches openCreditAuth. A result other than RESULT_OK leaves the error
        // text, button and code unchanged.
        if (resultCode == RESULT_OK && requestCode == 100) {
            errorTextView.setText("押金缴纳成功，请重新扫码");
            errorButton.setText("重新扫码");
            errorCode = 0;
        } else if (resultCode == RESULT_OK && requestCode == 200) {
            errorTextView.setText("身份认证成功，请重新扫码");
            errorButton.setText("重新扫码");
            errorCode = 0;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.error_button:
                ((RentPresenter) getPresenter()).onUnlockResult(errorCode);
                break;
        }
    }

    @Override
    public void closePage() {
        // Stops location updates and the animation before finishing, so neither keeps running
        // after this screen closes.
        locationClient.stop();
        loadingAnimation.stop();
        finish();
    }

    @Override
    public void schedulePoll(int time) {
        // Delay in milliseconds. Posting again before the first run fires queues a second run of
        // the same runnable.
        getHandler().postDelayed(pollRunnable, time);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        loadingAnimation.stop();
        loadingImageView.setVisibility(View.GONE);
        loadingTextView.setVisibility(View.GONE);
        stopBikeLayout.setVisibility(View.GONE);
        errorImageView.setVisibility(View.VISIBLE);
        errorTextView.setVisibility(View.VISIBLE);
        setMidTitle("出错啦");
        // A 404 shows the local network-error string and ignores errorMsg; any other code shows
        // errorMsg as given.
        if (errorCode == 404) {
            errorTextView.setText(getResources().getString(R.string.network_error));
        } else {
            errorTextView.setText(errorMsg);
        }
        errorButton.setVisibility(View.VISIBLE);
        // Stored so the error button can later report which error the user is acting on.
        this.errorCode = errorCode;
    }

    @Override
    public void setErrorButtonText(String text) {
        errorButton.setText(text);
    }

    @Override
    public void openLockPassword(String password, String bikeType) {
        Intent intent = new Intent(this, LockPassWordActivity.class);
        intent.putExtra("open_lock_password", password);
        intent.putExtra(AppConstant.BIKE_TYPE, bikeType);
        moveToActivity(intent);
        // Finishing removes this screen, so back from the password screen does not return here.
        finish();
    }

    @Override
    public void setLocking(boolean enable) {
        this.locking = enable;
    }

    @Override
    public String getScanCode() {
        return scanCode;
    }

    @Override
    public void startLocation() {
        locationClient.start();
    }

    @Override
    public void openMainRiding() {
        Intent intent = new Intent(this, MainActivity.class);
        // MainActivity opens in the riding state and this screen closes.
        intent.putExtra("order_status", OrderStatusConstant.TRIPING_STATUS);
        startActivity(intent);
        finish();
    }

    @Override
    public boolean isLocking() {
        return locking;
    }

    @Override
    public void stopPolling() {
        getHandler().removeCallbacks(pollRunnable);
    }

    @Override
    public void openCreditAuth() {
        // Result code 200 is handled in onActivityResult, which asks the user to scan again.
        startActivityForResult(new Intent(OpenLockActivity.this, CreditAuthActivity.class), 200);
    }

    public class OpenLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation != null) {
                location = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
                // Only the first fix is handed to the presenter
                if (firstLocation) {
                    firstLocation = false;
                    ((RentPresenter) getPresenter()).onLocationChanged(location);
                }
                // Updates stop after any non-null fix, so each startLocation call yields at most
                // one fix.
                locationClient.stop();
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While locking, the back key is handled by the presenter instead of the default behaviour
        if (locking && keyCode == KeyEvent.KEYCODE_BACK) {
            ((RentPresenter) getPresenter()).onUnlockCheck();
            // super is skipped, so the default back handling in onKeyDown does not run for this
            // event.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

}
