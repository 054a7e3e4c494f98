/*
 * Only dismisses the dialog. The activity argument is accepted but not kept, and the typed inputs
 * are left as they are so they can be edited.
 */
package com.lorlerex.app.mvp.view;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * "编辑" of the identity confirm dialog: closes it so the inputs can be edited.
 */
final class ZhimaAuthEditCallback implements MaterialDialog.SingleButtonCallback {

    ZhimaAuthEditCallback(ZhimaAuthActivity activity) {
    }

    @Override
    public void onClick(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
    }
}
