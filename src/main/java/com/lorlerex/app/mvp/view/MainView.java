/*
 * Contract between the home map screen and its presenter. The presenter both asks it questions and
 * gives it commands. The questions are the order status, whether the screen is in the foreground,
 * whether a new version exists and whether this is the first load. The commands switch the trip
 * state and button visibility, run the trip timer, show the lock controls, nearby bike markers and
 * the pay and version dialogs, and open other screens such as login, user centre, credit auth and
 * code scan.
 */
package com.lorlerex.app.mvp.view;

import com.lorlerex.app.mvp.bean.BikeData;
import com.lorlerex.app.mvp.bean.UnfinishTripData;
import com.lorlerex.app.mvp.bean.VersionData;

import java.util.ArrayList;

/**
 * The home map as TripPresenter drives it: trip state, nearby bikes, pay dialog, version dialog.
 */
public interface MainView extends BaseView {

    int getOrderStatus();

    void setTripState(int tripState);

    void setScanButtonVisibility(int visibility);

    void setTripButtonVisibility(int visibility);

    void setHintVisibility(int visibility);

    void setBottomVisibility(int visibility);

    void showTripSummary(String bikeId, CharSequence useTime, CharSequence fee);

    void startTripTimer();

    void showTips(String tips);

    void showMechanicalLock();

    void hideMechanicalLock();

    void showLockButton();

    void hideLockButton();

    void showLockTip(String tip);

    void stopTripTimer();

    void clearTripInfo();

    void openOrderPay(String tripId);

    void initPayDialog(UnfinishTripData trip);

    void showPayDialog(UnfinishTripData trip);

    void showNearbyLoading();

    void showNearbyBikes(ArrayList<BikeData> bikes);

    void clearMarkers();

    void moveToUserLocation();

    void showGpsDialog();

    void hideScanButton();

    boolean isForeground();

    void closePayDialog();

    boolean hasNewVersion();

    boolean isFirstLoading();

    void showVersionUpdate(VersionData versionData);

    void openUserCenter();

    void openUserLoginCenter();

    void startLoginActivity(int requestCode);

    void showPayDialogIfNeeded();

    void openCreditAuth();

    void openScanCode();

    void showFaultReportDialog();

    void showActivityDialogForced();
}
