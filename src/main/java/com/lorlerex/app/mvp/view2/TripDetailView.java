/*
 * Trip detail callbacks that combine BaseView and LoadingView. They cover loading and parsing an
 * unfinished trip, a bike list with a message, trip completion, bike return, and request errors
 * given only as a message.
 */
package com.lorlerex.app.mvp.view2;

import com.lorlerex.app.mvp.bean.BikeData;
import com.lorlerex.app.mvp.bean.UnfinishTripData;

import java.util.ArrayList;

public interface TripDetailView extends BaseView, LoadingView {
    void onUnfinishTripLoaded(UnfinishTripData unfinishTripData);

    void onBikesLoaded(ArrayList<BikeData> bikeDatas, String messages);

    void onTripCompleted();

    void onTripParsed(UnfinishTripData unfinishTripData);

    void onRequestError(String message);

    void onBikeReturned();
}
