/*
 * Calls hideProgress on the activity it was built with every time the attached dialog is
 * dismissed, whether by code, a back press or a cancel.
 */
package com.lorlerex.app.mvp.view;

import android.content.DialogInterface;

/**
 * Drops the activity's loading dialog once it is dismissed, so the next one is built afresh.
 */
final class ProgressDismissListener implements DialogInterface.OnDismissListener {

    private final BaseActivity activity;

    ProgressDismissListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        activity.hideProgress();
    }
}
