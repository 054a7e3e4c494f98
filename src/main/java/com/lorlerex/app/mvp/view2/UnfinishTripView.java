/*
 * Adds a callback for a loaded unfinished trip to BaseView's callbacks.
 */
package com.lorlerex.app.mvp.view2;

import com.lorlerex.app.mvp.bean.UnfinishTripData;

public interface UnfinishTripView extends BaseView {
    void onUnfinishTripLoaded(UnfinishTripData unfinishTripData);
}
