/*
 * Declares one call, taking a trip id, comment level, comment ids and mark.
 */
package com.lorlerex.app.mvp.presenter;

public interface TripCommentModel {
    void addTripComment(String tripId, String commentLevel, String commentIds, String mark);
}
