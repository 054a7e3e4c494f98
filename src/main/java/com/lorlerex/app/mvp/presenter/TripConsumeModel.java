/*
 * Declares one call, loadTripConsume, which takes a trip id as a string.
 */
package com.lorlerex.app.mvp.presenter;

public interface TripConsumeModel {
    void loadTripConsume(String tripId);
}
