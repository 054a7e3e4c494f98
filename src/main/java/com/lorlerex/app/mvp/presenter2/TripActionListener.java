/*
 * Callbacks for start, end and help clicks on a trip, each given the View.
 */
package com.lorlerex.app.mvp.presenter2;

import android.view.View;

public interface TripActionListener {

    void onStartClick(View v);

    void onEndClick(View v);

    void onHelpClick(View v);
}
