/*
 * Adds the nearby-bike list and its tips to the trip callbacks. BikeTripModel also calls this with
 * two nulls after a trip completion is confirmed.
 */
package com.lorlerex.app.mvp.callback;

import com.lorlerex.app.mvp.bean.BikeData;

import java.util.ArrayList;

public interface NearbyBikesCallback extends UnfinishTripCallback {
    void onNearbyBikesLoaded(ArrayList<BikeData> bikeDatas, String messages);
}
