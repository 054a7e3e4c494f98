/*
 * Callbacks for five click targets, numbered first to fifth, each given the clicked View.
 */
package com.lorlerex.app.mvp.presenter2;

import android.view.View;

public interface MultiClickListener {

    void onFirstClick(View v);

    void onSecondClick(View v);

    void onThirdClick(View v);

    void onFourthClick(View v);

    void onFifthClick(View v);
}
