/*
 * Shows an AlertDialog with a ShareInfoModel's title and content and shares the model through
 * UmengShareUtils when the share button is pressed; the cancel button just closes the dialog. The
 * model travels as JSON in the fragment arguments, so onCreateDialog rebuilds it from there every
 * time, including after the framework recreates the fragment.
 */
package com.lorlerex.app.mvp.view;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;

import com.google.gson.Gson;
import com.lorlerex.app.mvp.bean.ShareInfoModel;
import com.lorlerex.app.utils.UmengShareUtils;

/**
 * Share sheet of a finished trip: shows the share title and text, and shares them on confirm.
 */
public class ShareDialogFragment extends DialogFragment {

    public static void show(FragmentManager fragmentManager, ShareInfoModel shareInfo) {
        Bundle args = new Bundle();
        // The model is stored as a JSON string rather than as an object so that it fits in the
        // Bundle. The Bundle is kept when the fragment is recreated.
        args.putString("share_info", new Gson().toJson(shareInfo));
        ShareDialogFragment fragment = new ShareDialogFragment();
        fragment.setArguments(args);
        fragment.show(fragmentManager, "ShareDialogFragment");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Precondition: the arguments set in show must be present. Without them getArguments
        // returns null.
        final ShareInfoModel shareInfo = new Gson().fromJson(getArguments().getString("share_info"), ShareInfoModel.class);
        return new AlertDialog.Builder(getActivity())
                .setTitle(shareInfo.getShareTitle())
                .setMessage(shareInfo.getShareContent())
                .setPositiveButton("分享", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        new UmengShareUtils(getActivity()).share(shareInfo);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
