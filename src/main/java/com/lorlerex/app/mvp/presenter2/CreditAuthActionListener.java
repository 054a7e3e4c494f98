/*
 * Callbacks for the tip and action clicks on a credit-auth screen.
 */
package com.lorlerex.app.mvp.presenter2;

import android.view.View;

public interface CreditAuthActionListener {

    void onTipClick(View v);

    void onActionClick(View v);
}
