/*
 * Drives the main map screen through the trip states from OrderStatusConstant: riding, needing
 * payment and paid. BikeTripModel handles nearby bikes, bike return and trip confirmation.
 * UnfinishTripModel loads an unfinished trip and calls back dispatchTripStatus, showTripping or
 * showTripNeedPay, which switch the view's buttons, lock hints and timers. The trip last passed to
 * showTripping or showTripNeedPay is kept in unfinishTrip, and requestEndTrip and showTripUnlock
 * read it. The current state is not stored here; it is read back from the view through
 * getOrderStatus.
 */
package com.lorlerex.app.mvp.presenter2;

import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.dodola.rocoo.Hack;
import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.mvp.bean.BikeData;
import com.lorlerex.app.mvp.bean.LoginResultData;
import com.lorlerex.app.mvp.bean.UnfinishTripData;
import com.lorlerex.app.mvp.bean.UserInfoData;
import com.lorlerex.app.mvp.callback.LoginSuccessCallback;
import com.lorlerex.app.mvp.callback.NearbyBikesCallback;
import com.lorlerex.app.mvp.callback.UnfinishTripCallback;
import com.lorlerex.app.mvp.model.BikeTripModel;
import com.lorlerex.app.mvp.model.PushModel;
import com.lorlerex.app.mvp.model.UnfinishTripModel;
import com.lorlerex.app.mvp.view.MainView;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.ConfigUtils;
import com.lorlerex.app.utils.OrderStatusConstant;

import java.util.ArrayList;

public class TripPresenter extends BasePresenter<MainView> implements LoginSuccessCallback, NearbyBikesCallback, UnfinishTripCallback {

    private MainView view;
    private BikeTripModel tripModel;
    private PushModel pushModel;
    private UnfinishTripModel unfinishTripModel;
    /**
     * Set by showTripping and showTripNeedPay and null before either runs; requestEndTrip shows
     * the null toast while it is null.
     */
    private UnfinishTripData unfinishTrip;

    public TripPresenter(MainView view) {
        this.view = view;
        tripModel = new BikeTripModel(this);
        pushModel = new PushModel(this);
        unfinishTripModel = new UnfinishTripModel(this);
        // 热修复插桩代码，不会执行
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public void updateTripState(int currentState) {
        // Only the riding state changes the view here; any other value is ignored.
        if (OrderStatusConstant.TRIPING_STATUS == currentState) {
            view.setScanButtonVisibility(View.GONE);
            view.setTripButtonVisibility(View.VISIBLE);
            view.showTripSummary("", "", "");
            view.startTripTimer();
            view.setHintVisibility(View.INVISIBLE);
            view.clearMarkers();
        }
    }

    @Override
    public void onLoginInfo(String totalTime, String actualFee, String discountFee) {
    }

    public void onLocationUpdate(LatLng latLng) {
        // The network check comes first: without a connection the no-internet toast appears
        // whatever the location, and with a connection a null location does nothing.
        if (!view.isNetworkConnected()) {
            view.showToast(AppUtils.getString(R.string.no_internet));
        } else if (latLng != null) {
            // A latitude or longitude equal to Double.MIN_VALUE leads to the GPS dialog instead of
            // a bike request.
            if (latLng.latitude == Double.MIN_VALUE || latLng.longitude == Double.MIN_VALUE) {
                view.showGpsDialog();
            } else if (view.getOrderStatus() != OrderStatusConstant.TRIPING_STATUS) {
                view.showNearbyLoading();
                tripModel.requestNearbyBikes(latLng);
            }
        }
    }

    @Override
    public void onLoginSuccess(LoginResultData loginResultData) {
    }

    @Override
    public void onLoginFail(String responseBody) {
        view.showToast(responseBody);
    }

    @Override
    public void onTripError(String responseBody) {
    }

    @Override
    public void showTripping(UnfinishTripData trip) {
        unfinishTrip = trip;
        // The riding state is set on the view first, so later getOrderStatus checks, such as the
        // one in showTripNeedPay, see TRIPING_STATUS.
        view.setTripState(OrderStatusConstant.TRIPING_STATUS);
        view.hideScanButton();
        view.setBottomVisibility(View.GONE);
        view.setTripButtonVisibility(View.VISIBLE);
        view.showTips(trip.getTips());
        // A mechanical lock shows the lock view and button, with a tip that differs for
        // auto-locking ones; any other lock hides both.
        if (trip.isMechanicalLock()) {
            view.showMechanicalLock();
            view.showLockButton();
            if(trip.isAutoMechanicalLock()){
                view.showLockTip("还车前请关好车锁，以免影响信用");
            }else {
                view.showLockTip("还车前请关好车锁并拨乱密码盘\n以免影响信用");
            }
        } else {
            view.hideMechanicalLock();
            view.hideLockButton();
        }
        view.showTripSummary(trip.getBikeId(), trip.getTotalTimeStr(), trip.getActualFeeStr());
        view.startTripTimer();
        view.setHintVisibility(View.INVISIBLE);
        view.clearMarkers();
    }

    @Override
    public void showTripNeedPay(UnfinishTripData trip) {
        unfinishTrip = trip;
        view.stopTripTimer();
        view.setScanButtonVisibility(View.VISIBLE);
        view.setBottomVisibility(View.VISIBLE);

        // Automatic payment happens only when the view was riding just before and the trip uses an
        // intelligent lock. A bill shown while the view was not riding always gets the pay dialog.
        boolean intelligentPayment = false;
        if (view.getOrderStatus() == OrderStatusConstant.TRIPING_STATUS) {
            view.setTripState(OrderStatusConstant.NEED_PAY_STATUS);
            view.clearTripInfo();
            if (trip.isIntelligentLock()) {
                intelligentPayment = true;
            }
        }
        view.setTripButtonVisibility(View.GONE);
        view.showMechanicalLock();
        view.hideLockButton();
        view.setHintVisibility(View.VISIBLE);
        // Set again, unconditionally, so the path where the view was not riding also ends in the
        // need-pay state.
        view.setTripState(OrderStatusConstant.NEED_PAY_STATUS);

        // An intelligent-lock trip goes straight to the order payment page and initializes the pay
        // dialog; any other trip shows the pay dialog.
        if (intelligentPayment) {
            view.showToast("");
            view.openOrderPay(trip.getTripId());
            view.initPayDialog(trip);
        } else {
            view.showPayDialog(trip);
        }
    }

    @Override
    public void showTripUnlock() {
        view.stopProgressDialog();
        view.stopTripTimer();
        view.setScanButtonVisibility(View.VISIBLE);
        view.setBottomVisibility(View.VISIBLE);
        if (view.getOrderStatus() == OrderStatusConstant.TRIPING_STATUS) {
            view.setTripState(OrderStatusConstant.NEED_PAY_STATUS);
            view.clearTripInfo();
        }
        view.setTripButtonVisibility(View.GONE);
        view.showMechanicalLock();
        view.hideLockButton();
        view.setHintVisibility(View.VISIBLE);
        view.setTripState(OrderStatusConstant.NEED_PAY_STATUS);
        // Reads the stored unfinishTrip rather than a parameter, so this relies on showTripping or
        // showTripNeedPay having stored a trip.
        view.openOrderPay(unfinishTrip.getTripId());
        view.initPayDialog(unfinishTrip);
    }

    @Override
    public void onNearbyBikesLoaded(ArrayList<BikeData> bikeDataArray, String message) {
        // A null list stops the progress dialog and clears the markers. With a list, the message
        // is toasted only while the screen is in the foreground, and the bikes are drawn either
        // way.
        if (bikeDataArray != null) {
            if (view.isForeground()) {
                view.showToast(message);
            }
            view.showNearbyBikes(bikeDataArray);
        } else {
            view.stopProgressDialog();
            view.clearMarkers();
        }
    }

    @Override
    public void resetTripView() {
        view.setScanButtonVisibility(View.VISIBLE);
        view.setBottomVisibility(View.VISIBLE);
        view.setTripButtonVisibility(View.GONE);
        view.setHintVisibility(View.VISIBLE);
        // The riding check runs before the state is overwritten with OVER_PAY_STATUS below.
        if (view.getOrderStatus() == OrderStatusConstant.TRIPING_STATUS) {
            view.showToast("");
        }
        view.setTripState(OrderStatusConstant.OVER_PAY_STATUS);
        view.moveToUserLocation();
        view.clearTripInfo();
        view.hideMechanicalLock();
        view.hideLockButton();
    }

    /**
     * Restores the scan button and hint, hides the trip button when leaving riding and closes the
     * pay dialog when leaving need-pay. For any input it then sets the view's trip state to -1 and
     * moves the map to the user.
     */
    public void updateViewByState(int currentState) {
        view.setScanButtonVisibility(View.VISIBLE);
        view.setHintVisibility(View.VISIBLE);
        if (currentState == OrderStatusConstant.TRIPING_STATUS) {
            view.setTripButtonVisibility(View.GONE);
        }
        if(OrderStatusConstant.NEED_PAY_STATUS == currentState) {
            view.closePayDialog();
        }
        view.setTripState(-1);
        view.moveToUserLocation();
    }

    public void requestEndTrip(LatLng coord) {
        if (unfinishTrip == null) {
            view.showNullToast();
        } else {
            // Without a coordinate, empty strings are sent for latitude and longitude; otherwise
            // each is the double's decimal text, so 39.9 becomes "39.9".
            String lat = "";
            String lng = "";
            if (coord != null) {
                lat = String.valueOf(coord.latitude);
                lng = String.valueOf(coord.longitude);
            }
            tripModel.returnBike(unfinishTrip.getTripId(), unfinishTrip.getBikeId(), lat, lng);
        }
    }

    @Override
    public void onSessionExpired() {
        view.loginAgain();
    }

    @Override
    public void dispatchTripStatus(UnfinishTripData trip) {
        // A trip that is neither riding nor needing payment leaves the view unchanged.
        if (trip.isTriping()) {
            showTripping(trip);
        } else if (trip.isTripNeedPay()) {
            showTripNeedPay(trip);
        }
    }

    public void confirmTripComplete(String tripId) {
        view.startProgressDialog("");
        tripModel.confirmTripComplete(tripId);
    }

    public void checkVersionUpdate() {
        // The update dialog shows only when a newer version is known and this is not the first
        // load; its data comes from ConfigUtils.
        if (view.hasNewVersion() && !view.isFirstLoading()) {
            view.showVersionUpdate(ConfigUtils.getInstance().getVersionData());
        }
    }

    public void parseUnfinishTrip(String json) {
        tripModel.parseUnfinishTripJson(json);
    }

    public void checkLoginAndOpen() {
        if (view.isLogin()) {
            view.openUserCenter();
        } else {
            view.showToast(AppUtils.getString(R.string.login_first));
            view.openUserLoginCenter();
        }
    }

    /**
     * Checks run in order: not logged in leads to a toast and the login activity, a pending bill
     * to the pay dialog, an account that is not opened to credit auth; any remaining logged-in
     * user gets the scanner.
     */
    public void checkUserAndStart() {
        UserInfoData userInfoData = BaseApplication.getInstance().getUserInfoData();
        if (!view.isLogin()) {
            view.showToast(AppUtils.getString(R.string.login_first));
            view.startLoginActivity(200);
        } else if (view.getOrderStatus() == OrderStatusConstant.NEED_PAY_STATUS) {
            view.showPayDialogIfNeeded();
        } else if (userInfoData != null && !userInfoData.isOpenSuccess()) {
            if (userInfoData.getCreditAuthInfoData().getStatus().equals(AppConstant.OpenStatus.WAIT_AUTH)) {
                view.showToast("");
            } else {
                view.showToast("");
            }
            view.openCreditAuth();
        } else if (view.isLogin()) {
            view.openScanCode();
        }
    }

    public void loadUnfinishTrip() {
        // Loads only with both a network connection and a login; otherwise nothing happens and
        // nothing is shown.
        if (view.isNetworkConnected() && view.isLogin()) {
            unfinishTripModel.loadUnfinishTrip();
        }
    }

    public void showFaultReportDialog() {
        view.showFaultReportDialog();
    }

    public void showActivityDialog(){
        view.showActivityDialogForced();
    }
}
