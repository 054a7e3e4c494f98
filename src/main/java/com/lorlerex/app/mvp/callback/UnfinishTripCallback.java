/*
 * View side of the unfinished-trip check. parseUnfinishTrip chooses between reset, tripping,
 * need-pay and session-expired from the reply, while request errors arrive through onTripError.
 */
package com.lorlerex.app.mvp.callback;

import com.lorlerex.app.mvp.bean.UnfinishTripData;
import com.lorlerex.app.mvp.view2.BaseView;

public interface UnfinishTripCallback extends BaseView {
    void dispatchTripStatus(UnfinishTripData unfinishTripData);

    void showTripping(UnfinishTripData unfinishTripData);

    void showTripNeedPay(UnfinishTripData unfinishTripData);

    void showTripUnlock();

    void resetTripView();

    void onSessionExpired();

    void onTripError(String message);
}
