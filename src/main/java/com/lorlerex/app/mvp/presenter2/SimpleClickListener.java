/*
 * Callbacks for a primary and a secondary click, each given the clicked View.
 */
package com.lorlerex.app.mvp.presenter2;

import android.view.View;

public interface SimpleClickListener {

    void onPrimaryClick(View v);

    void onSecondaryClick(View v);
}
