/*
 * Main map screen of a bike rental app: it shows the user's position and nearby bike markers on a
 * Baidu map and drives the rent, return and pay flow. TripPresenter holds the logic and calls back
 * into the view methods here, while this activity forwards clicks, map moves, broadcasts and bus
 * events to it. The static orderStatus decides which flow runs: bike reloads on map moves happen
 * only outside the in-trip state, and pay dialogs open only in the need-pay state. Lifecycle order
 * matters: onCreate binds views and builds the map before any presenter call, onResume/onPause
 * start and stop location updates, and onDestroy releases the map and clears pending runnables.
 */
package com.lorlerex.app.mvp.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.base.BaseTitleActivity;
import com.lorlerex.app.http.VolleyManager;
import com.lorlerex.app.mvp.bean.BikeData;
import com.lorlerex.app.mvp.bean.UnfinishTripData;
import com.lorlerex.app.mvp.bean.VersionData;
import com.lorlerex.app.mvp.presenter2.TripPresenter;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.ConfigUtils;
import com.lorlerex.app.utils.DensityUtils;
import com.lorlerex.app.utils.DialogUtil;
import com.lorlerex.app.utils.Logger;
import com.lorlerex.app.utils.MainDialogHelper;
import com.lorlerex.app.utils.MyOrientationListener;
import com.lorlerex.app.utils.OrderStatusConstant;
import com.lorlerex.app.utils.SharedPreferenceUtils;
import com.lorlerex.app.utils.StatisticUtils;
import com.lorlerex.app.utils.ToastUtils;
import com.lorlerex.app.utils.message.Message;
import com.lorlerex.app.views.BikeParkDialog;

import java.util.ArrayList;

/**
 * Acts as the map listener for clicks, camera changes and marker taps, and as the view interface
 * that the presenter drives.
 */
public class MainActivity extends BaseTitleActivity implements View.OnClickListener,
        BaiduMap.OnMapClickListener, BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener,
        FaultReportView {

    @BindView(R.id.location_imageView) ImageView mLocationImageView;
    @BindView(R.id.rotate_imageView) ImageView mRotateImageView;
    @BindView(R.id.baiDu_mapView) MapView mMapView;
    @BindView(R.id.scan_open_textView) TextView mScanCodeTextView;
    @BindView(R.id.renting_linearLayout_view) LinearLayout mRentLinearLayout;
    @BindView(R.id.money_textView) TextView mTotalMoneyTextView;
    @BindView(R.id.time_textView) TextView mUseTimeTextView;
    @BindView(R.id.bike_id_textView) TextView mBikeIdTextView;
    @BindView(R.id.bike_return_button) Button mBikeReturnButton;
    @BindView(R.id.bike_rent_tips_textview) TextView mBikeRentTipsTextView;
    @BindView(R.id.refresh_relativeLayout) RelativeLayout mRefreshRelativeLayout;

    /**
     * Bikes last drawn by showNearbyBikes, in marker order; a marker's zIndex is its index in this
     * list.
     */
    private ArrayList<BikeData> bikeList;
    private Animation rotateAnimation;
    /**
     * True until the first location fix, which centers the camera once; later fixes only move the
     * location dot.
     */
    private boolean firstLocate = true;
    private long lastBackPressTime;
    /**
     * Center of the last map move that was checked for a reload; resetting both to 0.0 makes the
     * next camera stop count as a large move and reload bikes.
     */
    private double lastLongitude = 0.0;
    private double lastLatitude = 0.0;
    /**
     * Kept in step with the camera by onMapStatusChangeFinish and used as the zoom of the
     * first-fix centering.
     */
    private float zoomLevel = 16f;
    private String tripId;

    private BikeParkDialog photoDialog;
    private Marker selectedMarker;
    private InfoWindow infoWindow;
    private BikeData selectedBike;
    private MyLocationData myLocationData;
    private MapStatusUpdate mapStatusUpdate;
    private MyOrientationListener orientationListener;
    /**
     * centerLatLng is the camera center, updated only outside the in-trip state; userLatLng is the
     * latest location fix and stays null until the first fix arrives.
     */
    private LatLng centerLatLng, userLatLng;
    private BaiduMap baiduMap;
    private LocationClient locationClient;
    private MyLocationListener locationListener;
    public ReturnMessageReceiver returnMessageReceiver;
    /**
     * guideShown makes the layout tweak and guide dialog in onWindowFocusChanged run once; resumed
     * backs isForeground.
     */
    private boolean guideShown = false, resumed;
    private BitmapDescriptor stationIcon = BitmapDescriptorFactory.fromResource(R.mipmap.station_icon);
    private BitmapDescriptor stationBigIcon = BitmapDescriptorFactory.fromResource(R.mipmap.station_big_icon);
    /**
     * Delay in milliseconds (10 s) before requestBikesRunnable reloads the unfinished trip.
     */
    private final int requestInterval = 10 * 1000;
    private MainDialogHelper dialogHelper;
    private View infoWindowView;
    /**
     * Text of the return confirmation dialog, set by showLockTip before the return button is
     * pressed.
     */
    private String returnTip = "";
    private Point screenPoint;

    /**
     * Posted by startTripTimer and removed by stopTripTimer, onPause and onDestroy, so the trip
     * reload never runs while the screen is paused or gone.
     */
    Runnable requestBikesRunnable = new Runnable() {
        @Override public void run() {
            ((TripPresenter) getPresenter()).loadUnfinishTrip();
        }
    };
    Runnable showRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            mRefreshRelativeLayout.setVisibility(View.VISIBLE);
        }
    };
    /**
     * Ends the loading spin and hides the refresh control, then shows it again after 5 s, so a new
     * manual refresh can't start during that time.
     */
    Runnable hideRefreshRunnable = new Runnable() {
        @Override
        public void run() {
            mRotateImageView.clearAnimation();
            mRefreshRelativeLayout.setVisibility(View.GONE);
            getHandler().removeCallbacks(showRefreshRunnable);
            getHandler().postDelayed(showRefreshRunnable, 5000);
        }
    };

    @Override public boolean isForeground() {
        return resumed;
    }

    /**
     * Builds the presenter that every getPresenter() cast in this class expects to be a
     * TripPresenter.
     */
    protected TripPresenter newPresenter() {
        return new TripPresenter(this);
    }

    /**
     * Configures the map and title bar; called from onCreate after ButterKnife.bind, because it
     * reads the bound mMapView and mRentLinearLayout.
     */
    public void initMap() {
        baiduMap = mMapView.getMap();
        baiduMap.setOnMarkerClickListener(this);
        // Zoom is limited to between level 13 and level 20.
        baiduMap.setMaxAndMinZoomLevel(20, 13);
        // Normal follow mode with direction shown, the default location icon, and fixed fill and
        // stroke colors for the accuracy circle.
        MyLocationConfiguration config =
                new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, null, 0x3315C193,
                        0xFF15C193);
        baiduMap.setMyLocationConfigeration(config);
        baiduMap.setOnMapClickListener(this);
        // Child views are removed by index; after the first removal the later children shift down
        // one place, so the second call removes the view that started at index 3.
        mMapView.removeViewAt(1);
        mMapView.removeViewAt(2);
        mMapView.showZoomControls(false);
        baiduMap.setMyLocationEnabled(true);
        baiduMap.setOnMapStatusChangeListener(this);
        // The location client is shared through BaseApplication; only this listener is registered
        // and unregistered here.
        locationClient = BaseApplication.getInstance().mLocationClient;
        locationListener = new MyLocationListener();
        locationClient.registerLocationListener(locationListener);
        // Alpha 250 of 255 makes the trip panel background slightly see-through.
        mRentLinearLayout.getBackground().setAlpha(250);

        getTitleView().getIvMidTitle().setImageResource(R.mipmap.icon_app_title);
        getTitleView().getDtLeft()
                .setPadding(AppUtils.getDimens(R.dimen.dp_10), 0, AppUtils.getDimens(R.dimen.dp_10), 0);
        setLeftButtonClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ((TripPresenter) getPresenter()).checkLoginAndOpen();
            }
        });
        getTitleView().setLeftIcon(R.mipmap.icon_sidebar);
        getTitleView().setRightIcon(R.mipmap.icon_activity);
        getTitleView().setRightButtonClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                ((TripPresenter) getPresenter()).showActivityDialog();
            }
        });
        // Must run last, since MyLocationListener reads orientationListener on every fix.
        initOrientation();
    }

    public void clearUserToken() {
        SharedPreferenceUtils.put(this, "user_token", "");
    }

    /**
     * A first press shows a toast and stores the time; a second press within 2000 ms sends the
     * user to the home screen and ends the process. Example: presses at t and t+1500 ms exit,
     * while presses at t and t+2500 ms just show the toast again.
     */
    public void handleBackPress() {
        if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
            ToastUtils.show(MainActivity.this, "再按一次退出程序");
            lastBackPressTime = System.currentTimeMillis();
        } else {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }
    }

    /**
     * Listens for the return broadcast action; onDestroy unregisters it.
     */
    public void registerReturnReceiver() {
        returnMessageReceiver = new ReturnMessageReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lorlerex.app.return.receiver");
        registerAppReceiver(returnMessageReceiver, intentFilter);
    }

    /**
     * Zeroing the last center makes the camera stop after this animation reload nearby bikes,
     * since the distance from 0,0 always passes the 100 threshold.
     */
    @Override public void moveToUserLocation() {
        lastLongitude = lastLatitude = 0.0;
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(userLatLng).zoom(16.0f);
        mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
        baiduMap.animateMapStatus(mapStatusUpdate);
    }

    @Override public void startLoginActivity(int requestCode) {
        startActivityForResult(new Intent(MainActivity.this, LoginActivity.class), requestCode);
    }

    @Override public void showPayDialog(UnfinishTripData unfinishTripData) {
        // The dialog opens only in the need-pay state; the stored tripId is what openTripOver
        // passes to the trip summary screen.
        if (orderStatus == OrderStatusConstant.NEED_PAY_STATUS) {
            tripId = unfinishTripData.getTripId();
            dialogHelper.showPayDialog(unfinishTripData);
        }
    }

    @Override public void showVersionUpdate(final VersionData versionData) {
        dialogHelper.showUpdateDialog(versionData, new MaterialDialog.SingleButtonCallback() {
            @Override public void onClick(MaterialDialog dialog, DialogAction which) {
                openUrl(versionData.getUpdateUrl());
            }
        });
    }

    @Override public void showTips(String rentTips){
        mBikeRentTipsTextView.setText(rentTips);
    };

    @Override
    public void showTripSummary(String plateNumber, CharSequence useTimeReal, CharSequence totalMoney) {
        mBikeIdTextView.setText("正在用车：" + plateNumber);
        mUseTimeTextView.setText(useTimeReal);
        mTotalMoneyTextView.setText(totalMoney);
    }

    @Override public void showNearbyBikes(ArrayList<BikeData> bikeList) {
        // Clears all overlays, including any info window, before drawing the new list.
        baiduMap.clear();
        this.bikeList = bikeList;
        int size = bikeList.size();
        for (int i = 0; i < size; i++) {
            // Each marker's zIndex is set to its list index i, which onMarkerClick later uses to
            // look the bike up in bikeList; coordinates arrive as strings, and a non-numeric one
            // throws NumberFormatException.
            selectedBike = bikeList.get(i);
            OverlayOptions options = new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(selectedBike.getLatitude()),
                            Double.parseDouble(selectedBike.getLongitude())))
                    .icon(stationIcon)
                    .zIndex(i);
            baiduMap.addOverlay(options);
        }
    }

    @Override public void showFaultReportDialog() {
        dialogHelper.showFaultReportAndHelpDialog();
    }

    @Override public void setTripButtonVisibility(int visible) {
        mRentLinearLayout.setVisibility(visible);
    }

    /**
     * Same state check and tripId capture as showPayDialog, but the dialog is only prepared here,
     * not shown.
     */
    @Override public void initPayDialog(UnfinishTripData unfinishTripData) {
        if (orderStatus == OrderStatusConstant.NEED_PAY_STATUS) {
            tripId = unfinishTripData.getTripId();
            dialogHelper.initPayDialog(unfinishTripData);
        }
    }

    @Override public void openOrderPay(String tripId) {
        Intent intent = new Intent(MainActivity.this, OrderPayActivity.class);
        intent.putExtra("tripId", tripId); // 订单pay
        AppUtils.intentTo(MainActivity.this, intent);
    }

    @Override public void openScanCode() {
        StatisticUtils.onEvent("scan_code");
        moveToActivity(ScanCodeActivity.class);
    }

    @Override public void setHintVisibility(int visible) {
        mLocationImageView.clearAnimation();
        mLocationImageView.setVisibility(visible);
    }

    @Override
    protected Object createPresenter() {
        return newPresenter();
    }

    @Override public void openUserCenter() {
        StatisticUtils.onEvent("user_center");
        moveToActivity(UserCenterActivity.class);
    }

    /**
     * orderStatus is static, so the state persists across instances of this activity while the
     * process lives.
     */
    @Override public void setTripState(int orderStatus) {
        MainActivity.orderStatus = orderStatus;
    }

    public void notifyReturnMessage(String code){
        ((TripPresenter) getPresenter()).confirmTripComplete(code);
    }

    @Override public void doNoPayAction(String code) {
        setTripState(OrderStatusConstant.OVER_PAY_STATUS);
        notifyReturnMessage(code);
    }

    @Override public void startTripTimer() {
        getHandler().postDelayed(requestBikesRunnable, requestInterval);
    }

    @Override public void setScanButtonVisibility(int visible) {
        mScanCodeTextView.setVisibility(visible);
    }

    public void openUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Uri uri = Uri.parse(url);
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } else {
            showNullToast();
        }
    }

    @Override public void clearMarkers() {
        baiduMap.clear();
    }

    /**
     * Only VISIBLE and GONE are handled; any other value leaves the refresh control as it is.
     */
    @Override public void setBottomVisibility(int visibility) {
        if (visibility == View.VISIBLE) {
            mRefreshRelativeLayout.setVisibility(View.VISIBLE);
        } else if (visibility == View.GONE) {
            mRotateImageView.clearAnimation();
            mRefreshRelativeLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 清除上次记录的地图中心坐标
     */
    @Override public void clearTripInfo() {
        lastLongitude = lastLatitude = 0.0;
    }

    @Override public int getOrderStatus() {
        return orderStatus;
    }

    @Override public void closePayDialog() {
        dialogHelper.closePayDialog();
    }

    /**
     * Spins the refresh icon and schedules hideRefreshRunnable after 1500 ms, replacing any
     * pending hide, so rapid calls extend the spin instead of stacking timers.
     */
    @Override public void showNearbyLoading() {
        if (rotateAnimation == null) {
            rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
            LinearInterpolator lin = new LinearInterpolator();
            rotateAnimation.setInterpolator(lin);
        }
        mRotateImageView.clearAnimation();
        mRotateImageView.startAnimation(rotateAnimation);
        mRefreshRelativeLayout.setVisibility(View.VISIBLE);
        getHandler().removeCallbacks(hideRefreshRunnable);
        getHandler().postDelayed(hideRefreshRunnable, 1500);
    }

    /**
     * -1 means no known trip state; onStart reloads the unfinished trip in that state and in the
     * in-trip state.
     */
    public static int orderStatus = -1;

    @Override public void showPayDialogIfNeeded() {
        if (orderStatus == OrderStatusConstant.NEED_PAY_STATUS) {
            dialogHelper.showPayDialog();
        }
    }

    /**
     * True only when stored version data has a non-empty version that differs as a string from the
     * installed one; a lower remote version also counts as new.
     */
    @Override public boolean hasNewVersion() {
        return ConfigUtils.getInstance().getVersionData() != null && !TextUtils.isEmpty(
                ConfigUtils.getInstance().getVersionData().getVersion()) && !ConfigUtils.getInstance()
                .getVersionData()
                .getVersion()
                .equals(AppUtils.getVersion());
    }

    /**
     * hasTip is not read; the pay dialog closes and the state moves to paid.
     */
    @Override public void paySuccessAction(boolean hasTip) {
        closePayDialog();
        orderStatus = OrderStatusConstant.OVER_PAY_STATUS;
    }

    @Override public void openTripOver() {
        dialogHelper.releasePayDialog();
        // Uses request code 200, which onActivityResult also maps to opening the scan screen when
        // the result is RESULT_OK.
        TripOverDetailActivity.start(this, tripId, 200);
    }

    @Override public void showActivityDialogForced() {
        dialogHelper.showActivityDialog(true);
    }

    @Override public void stopTripTimer() {
        getHandler().removeCallbacks(requestBikesRunnable);
    }

    @Override public void hideScanButton() {
        mScanCodeTextView.setVisibility(View.GONE);
    }

    @Override public void showMechanicalLock() {
        mBikeIdTextView.setVisibility(View.VISIBLE);
    }

    @Override public void hideLockButton() {
        mBikeReturnButton.setVisibility(View.GONE);
    }

    @Override public void hideMechanicalLock() {
        mBikeIdTextView.setVisibility(View.GONE);
    }

    @Override public void showLockButton() {
        mBikeReturnButton.setVisibility(View.VISIBLE);
    }

    @Override public void openUserLoginCenter() {
        moveToActivity(UserLoginCenterActivity.class);
    }

    @Override public void openCreditAuth() {
        moveToActivity(CreditAuthActivity.class);
    }

    @Override public void showGpsDialog() {
        dialogHelper.showGPSDialog();
    }

    /**
     * Resets the trip view and clears the state and token; -1 makes onStart reload the trip after
     * login, and request code 400 has no branch in onActivityResult.
     */
    @Override public void loginAgain() {
        ((TripPresenter) getPresenter()).resetTripView();
        closePayDialog();
        orderStatus = -1;
        clearUserToken();
        showToast("请重新登录");
        startLoginActivity(400);
    }

    @Override public void reportPhoto() {
        // Type 1 is a photo report and reportFault sends type 2; the position is the camera center
        // as strings, or "0" when no center is known yet.
        PhotoReportActivity.launch(this, 1,
                centerLatLng != null ? String.valueOf(centerLatLng.latitude) : "0",
                centerLatLng != null ? String.valueOf(centerLatLng.longitude) : "0");
    }

    @Override public void reportFault() {
        PhotoReportActivity.launch(this, 2,
                centerLatLng != null ? String.valueOf(centerLatLng.latitude) : "0",
                centerLatLng != null ? String.valueOf(centerLatLng.longitude) : "0");
    }

    @Override public boolean isFirstLoading() {
        // Defaults to true when the key has never been stored.
        return (boolean) SharedPreferenceUtils.get(this, "first_loading", true);
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each request code resumes the action that needed a login: 100 user center, 200 scan, 300
        // photo report, 301 fault report.
        if (requestCode == 100
                && resultCode == RESULT_OK) {//返回成功之后需要更新user信息
            openUserCenter();
        } else if (requestCode == 200 && resultCode == RESULT_OK) {
            openScanCode();
        } else if (requestCode == 300 && resultCode == RESULT_OK) {
            reportPhoto();
        } else if (requestCode == 301 && resultCode == RESULT_OK) {
            reportFault();
        }
    }

    @Override @OnClick({R.id.init_location_imageView, R.id.problem_imageView, R.id.scan_open_textView,
            R.id.refresh_relativeLayout, R.id.bike_return_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.scan_open_textView:
                ((TripPresenter) getPresenter()).checkUserAndStart();
                break;
            case R.id.init_location_imageView:
                StatisticUtils.onEvent("map_location");
                moveToUserLocation();
                break;
            case R.id.problem_imageView:
                ((TripPresenter) getPresenter()).showFaultReportDialog();
                break;
            // Reloads bikes around the current camera center, which is null until a camera move
            // has finished outside the in-trip state.
            case R.id.refresh_relativeLayout:
                StatisticUtils.onEvent("map_refresh");
                ((TripPresenter) getPresenter()).onLocationUpdate(centerLatLng);
                break;
            case R.id.bike_return_button:
                // Asks the user to confirm the lock is closed using the text from showLockTip;
                // only the confirm button sends the end-trip request, with the last recorded
                // camera center.
                DialogUtil.showConfirmDialog(this, "", returnTip,
                        "暂不还车", "已关好", null, new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        startProgressDialog();
                        ((TripPresenter) getPresenter()).requestEndTrip(centerLatLng);
                    }
                });
                break;
        }
    }

    @Override public void showLockTip(String returnTip){
        this.returnTip = returnTip;
    }

    /**
     * setiMapView registers this activity with the application before layout; ButterKnife.bind
     * must come before initMap and the dialog helper, which use the bound views.
     */
    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.getInstance().setiMapView(this);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        dialogHelper = new MainDialogHelper(this);
        initMap();
        ((TripPresenter) getPresenter()).checkVersionUpdate();
        registerReturnReceiver();
    }

    /**
     * Unregisters listeners and callbacks before the map is destroyed; setting mMapView to null
     * makes any late location callback return early.
     */
    @Override protected void onDestroy() {
        unregisterReceiver(returnMessageReceiver);
        BaseApplication.getInstance().removeObserver("MainActivity");
        ToastUtils.cancelToast();
        getHandler().removeCallbacks(requestBikesRunnable);
        getHandler().removeCallbacks(showRefreshRunnable);
        locationClient.stop();
        locationClient.unRegisterLocationListener(locationListener);
        baiduMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        mMapView = null;
        infoWindow = null;
        super.onDestroy();
    }

    @Override protected void onStart() {
        super.onStart();
        // Refreshes the unfinished trip when the state is unknown or a trip is running, e.g. when
        // coming back from the scan screen.
        if (orderStatus == -1 || orderStatus == OrderStatusConstant.TRIPING_STATUS) {
            ((TripPresenter) getPresenter()).loadUnfinishTrip();
        }
        if (orientationListener != null) {
            orientationListener.start();
        }
        if (isLogin()) {
            showPayDialogIfNeeded();
        }
        dialogHelper.showActivityDialog();
        // Closes a bike photo dialog still open when the screen returns.
        if (photoDialog != null && photoDialog.isShowing()) {
            photoDialog.dismiss();
        }
    }

    /**
     * Handles bus events; both pay events close the dialog, mark the trip paid, recenter on the
     * user and reload bikes.
     */
    @Override public void onEvent(Message event) {
        switch (event.getType()) {
            case Message.Type.LOGIN_AGAIN:
                loginAgain();
                break;
            case Message.Type.PAY_SUCCESS_IN_TRIP_LIST:
            case Message.Type.CLOSE_PAY_DIALOG:
                paySuccessAction(true);
                moveToUserLocation();
                ((TripPresenter) getPresenter()).onLocationUpdate(centerLatLng);
                break;
            case Message.Type.REFRESH_UNFINISH_TRIP:
                startProgressDialog();
                ((TripPresenter) getPresenter()).loadUnfinishTrip();
                break;
            default:
                break;
        }
    }

    public class ReturnMessageReceiver extends BroadcastReceiver {
        @Override public void onReceive(Context context, Intent intent) {
            // The push payload arrives as the rent_push_message string extra and is handed to the
            // presenter to parse.
            if (intent.getAction().equals("com.lorlerex.app.return.receiver")) {
                ((TripPresenter) getPresenter()).parseUnfinishTrip(intent.getStringExtra("rent_push_message"));
            }
        }
    }

    @Override protected void onStop() {
        super.onStop();
        if (orientationListener != null) {
            orientationListener.stop();
        }
    }

    /**
     * The back key always goes to the double-press exit and is not passed to the superclass; other
     * keys keep default handling.
     */
    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override protected void onNewIntent(Intent intent) {
        // Intents whose from_activity contains StartActivity change nothing. After a logout during
        // a trip or pending payment, the current state is kept and the views are redrawn;
        // otherwise the state comes from order_status, or -1 when that extra is absent.
        boolean loginOut = intent.getBooleanExtra("login_out", false);
        String fromActivity = intent.getStringExtra("from_activity");
        if (TextUtils.isEmpty(fromActivity) || !fromActivity.contains("StartActivity")) {
            if (loginOut && (orderStatus == OrderStatusConstant.TRIPING_STATUS || orderStatus == OrderStatusConstant.NEED_PAY_STATUS)) {
                ((TripPresenter) getPresenter()).updateViewByState(orderStatus);
            } else {
                orderStatus = intent.getIntExtra("order_status", -1);
                ((TripPresenter) getPresenter()).updateTripState(orderStatus);
            }
        }
    }

    /**
     * Stops location updates and the trip reload while hidden; resumed=false makes isForeground
     * report the screen as not visible.
     */
    @Override protected void onPause() {
        super.onPause();
        mMapView.onPause();
        locationClient.stop();
        getHandler().removeCallbacks(requestBikesRunnable);
        resumed = false;
    }

    @Override protected void onResume() {
        super.onResume();
        mMapView.onResume();
        locationClient.start();
        resumed = true;
    }

    public class MyLocationListener implements BDLocationListener {
        /**
         * Each fix updates the location dot with the current compass direction and the accuracy
         * radius; only the first fix moves the camera, and every fix is stored as the app's first
         * LatLng.
         */
        @Override public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null || mMapView == null) {
                return;
            }
            Logger.d("location=[%s],[%s]", bdLocation.getLatitude(), bdLocation.getLongitude());
            myLocationData = new MyLocationData.Builder().accuracy(bdLocation.getRadius())
                    .direction(orientationListener.getCurDirection())
                    .latitude(bdLocation.getLatitude())
                    .longitude(bdLocation.getLongitude())
                    .build();
            baiduMap.setMyLocationData(myLocationData);
            userLatLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            if (firstLocate) {
                firstLocate = false;
                MapStatus.Builder builder = new MapStatus.Builder();
                builder.target(userLatLng).zoom(zoomLevel);
                mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(builder.build());
                baiduMap.animateMapStatus(mapStatusUpdate);
            }
            BaseApplication.getInstance().setFirstLatLng(userLatLng);
        }
    }

    /**
     * Between location fixes, each compass change rebuilds the last location data with the new
     * direction so the arrow turns without a new fix; it waits until the first fix exists.
     */
    private void initOrientation() {
        orientationListener = new MyOrientationListener(this);
        orientationListener.setOnOrientationListener(new MyOrientationListener.OnOrientationListener() {
            @Override public void onOrientationChanged(float direction) {
                if (myLocationData == null || baiduMap == null) {
                    return;
                }
                MyLocationData data = new MyLocationData.Builder().accuracy(myLocationData.accuracy)
                        .direction(orientationListener.getCurDirection())
                        .latitude(myLocationData.latitude)
                        .longitude(myLocationData.longitude)
                        .build();
                baiduMap.setMyLocationData(data);
            }
        });
        orientationListener.init();
    }

    /**
     * Looks up the bike by the marker's zIndex, as set in showNearbyBikes, and enlarges the tapped
     * icon; returning true marks the tap as handled.
     */
    private boolean onMarkerClick(final Marker marker, LatLng latLng) {
        showBikeInfoWindow(bikeList.get(marker.getZIndex()), latLng);
        marker.setIcon(stationBigIcon);
        StatisticUtils.onEvent("bike_icon");
        return true;
    }

    private void showBikeInfoWindow(final BikeData bike, final LatLng latLng) {
        // Lifts the window 58 dp above the point; at density 3.0 this is -174 px.
        final int yOffset = (int) (-58 * getResources().getDisplayMetrics().density);
        final InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {

            // Opening the photo dialog needs a thumbnail URL; the dialog is created once and
            // reused.
            @Override public void onInfoWindowClick() {
                if (bike != null && !TextUtils.isEmpty(bike.getThumbImageUrl())) {
                    if (photoDialog == null) photoDialog = new BikeParkDialog(MainActivity.this);
                    StatisticUtils.onEvent("bike_photo");
                    photoDialog.showParkInfo(bike.getImageUrl(), bike.getThumbImageUrl(),
                            bike.getImageDesc());
                }
            }
        };

        // One inflated view is reused for every marker; fromView takes a bitmap of it, so each
        // change must be followed by a new InfoWindow.
        if (infoWindowView == null) {
            infoWindowView = LayoutInflater.from(MainActivity.this)
                    .inflate(R.layout.map_infowindow_view, null);
        }
        LinearLayout linearLayout = (LinearLayout) infoWindowView.findViewById(R.id.distance_linearLayout);
        LinearLayout.LayoutParams layoutParams =
                (LinearLayout.LayoutParams) linearLayout.getLayoutParams();

        TextView distanceTextView = (TextView) infoWindowView.findViewById(R.id.distance_textView);
        distanceTextView.setText(bike.getDistance());
        ImageView bikeImageView = (ImageView) infoWindowView.findViewById(R.id.bike_imageView);
        // With no thumbnail the image area is hidden and the distance block widened to 105 dp;
        // otherwise it is 75 dp and the thumbnail loads into bikeImageView.
        if (bike != null && TextUtils.isEmpty(bike.getThumbImageUrl())) {
            infoWindowView.findViewById(R.id.bike_image_LinearLayout).setVisibility(View.GONE);
            layoutParams.width = DensityUtils.dp2px(MainActivity.this,105);
            linearLayout.setLayoutParams(layoutParams);
        } else {
            layoutParams.width = DensityUtils.dp2px(MainActivity.this, 75);
            linearLayout.setLayoutParams(layoutParams);
            infoWindowView.findViewById(R.id.bike_image_LinearLayout).setVisibility(View.VISIBLE);
            VolleyManager.getInstance()
                    .requestByImageRequest(bikeImageView, bike.getThumbImageUrl(),
                            R.mipmap.bike_image_default,
                            R.mipmap.bike_image_default, new VolleyManager.LoadImageSuccessCallBack() {
                                // After the image loads, the window is rebuilt from the updated
                                // view, because the one shown at once still holds the placeholder
                                // image.
                                @Override public void loadImageSuccess(Bitmap bitmap) {
                                    infoWindow =
                                            new InfoWindow(BitmapDescriptorFactory.fromView(infoWindowView), latLng, yOffset,
                                                    listener);
                                    baiduMap.showInfoWindow(infoWindow);
                                }
                            });
        }
        infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(infoWindowView), latLng, yOffset, listener);
        baiduMap.showInfoWindow(infoWindow);
    }

    /**
     * Hides the window and shrinks the last tapped icon; selectedMarker keeps its value, so the
     * next marker tap resets it again.
     */
    @Override public void onMapClick(LatLng latLng) {
        baiduMap.hideInfoWindow();
        if (selectedMarker != null) {
            selectedMarker.setIcon(stationIcon);
        }
    }

    @Override public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override public void onMapStatusChangeStart(MapStatus mapStatus) {

    }

    /**
     * Outside the in-trip state, the new camera center reloads bikes only if it moved 100 or more
     * units, as measured by AppUtils.getDistance, from the last checked center. The pin shakes on
     * every stop, and the last center is updated either way.
     */
    @Override public void onMapStatusChangeFinish(MapStatus mapStatus) {
        zoomLevel = mapStatus.zoom;
        screenPoint = mapStatus.targetScreen;
        if (orderStatus != OrderStatusConstant.TRIPING_STATUS) {
            centerLatLng = baiduMap.getProjection().fromScreenLocation(screenPoint);
            double offset = AppUtils.getDistance(centerLatLng.latitude, centerLatLng.longitude, lastLatitude, lastLongitude);
            if (offset >= 100.0) {
                ((TripPresenter) getPresenter()).onLocationUpdate(centerLatLng);
            }
            lastLongitude = centerLatLng.longitude;
            lastLatitude = centerLatLng.latitude;
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.shake_y);
            animation.reset();
            animation.setFillAfter(true);
            mLocationImageView.startAnimation(animation);
        }
    }

    @Override public void onMapStatusChange(MapStatus mapStatus) {

    }

    /**
     * Restores the normal icon on the previous marker before the new one is enlarged, so at most
     * one marker is large.
     */
    @Override public boolean onMarkerClick(Marker marker) {
        if (selectedMarker != null) {
            selectedMarker.setIcon(stationIcon);
        }
        selectedMarker = marker;
        return onMarkerClick(marker, marker.getPosition());
    }

    @Override public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Runs once on first focus, when layout sizes are known: it pins the location image with
        // margins from its current place, e.g. left 100, top 500 and height 60 give margins 102
        // and 480, and then shows the guide.
        if (hasFocus && !guideShown) {
            RelativeLayout.LayoutParams relativeParams = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            relativeParams.leftMargin = mLocationImageView.getLeft() + 2;
            relativeParams.topMargin = mLocationImageView.getTop()
                    - (mLocationImageView.getHeight() / 2)
                    + 10;
            mLocationImageView.setLayoutParams(relativeParams);

            guideShown = true;
            dialogHelper.showGuideDialog();
        }
    }
}
