/*
 * Keeps the name and ID card number that were captured when the confirm dialog was built, not
 * values re-read from the inputs. When its button is pressed it first dismisses the dialog and
 * then passes both values to the activity's presenter.submitZhimaAuth.
 */
package com.lorlerex.app.mvp.view;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * "提交" of the identity confirm dialog: submits the confirmed name and ID card number.
 */
final class ZhimaAuthConfirmCallback implements MaterialDialog.SingleButtonCallback {

    private final ZhimaAuthActivity activity;
    private final String realName;
    private final String identityCard;

    ZhimaAuthConfirmCallback(ZhimaAuthActivity activity, String realName, String identityCard) {
        this.activity = activity;
        this.realName = realName;
        this.identityCard = identityCard;
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        activity.presenter.submitZhimaAuth(realName, identityCard);
    }
}
