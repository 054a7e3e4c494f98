/*
 * Builds MaterialDialog instances in a few fixed shapes: a loading dialog that is built but not
 * shown, a tip dialog with one button, a confirm dialog with two buttons, and a photo source list.
 * The confirm overloads pass into the seven-argument version, which turns auto-dismiss off and
 * uses DISMISS as the default negative action. Every method except createLoadingDailog shows the
 * dialog before returning it.
 */
package com.lorlerex.app.utils;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * MaterialDialog factory. The show* methods show the dialog and return it.
 */
public class DialogUtil {

    /**
     * This shared callback only dismisses the dialog; it is the negative action whenever the
     * caller passes none.
     */
    private static final MaterialDialog.SingleButtonCallback DISMISS = new MaterialDialog.SingleButtonCallback() {
        @Override
        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            dialog.dismiss();
        }
    };

    private DialogUtil() {
    }

    /**
     * Indeterminate progress dialog; built, not shown.
     */
    public static MaterialDialog createLoadingDailog(Context context, String message) {
        // progress(true, 0) makes the dialog indeterminate, and touches outside it do not close
        // it; the caller is responsible for showing and dismissing it.
        return new MaterialDialog.Builder(context)
                .content(message)
                .progress(true, 0)
                .canceledOnTouchOutside(false)
                .build();
    }

    public static MaterialDialog showTipsDialog(Context context, String content) {
        // With the builder's default auto-dismiss left unchanged, tapping the fixed button closes
        // the dialog.
        return new MaterialDialog.Builder(context)
                .content(content)
                .positiveText("知道了")
                .show();
    }

    /**
     * One-button dialog; the button calls onPositive and the dialog stays until it is dismissed.
     */
    public static MaterialDialog showTipsDialog(Context context, String title, String content, String positiveText,
                                                MaterialDialog.SingleButtonCallback onPositive) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .content(content)
                .positiveText(positiveText)
                .autoDismiss(false)
                .onPositive(onPositive);
        // A null or empty title is left out, so the dialog shows only its content.
        if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }
        return builder.show();
    }

    public static MaterialDialog showConfirmDialog(Context context, String content,
                                                   MaterialDialog.SingleButtonCallback onPositive) {
        // Auto-dismiss keeps its default here, so either button closes the dialog, and onPositive
        // runs as well for the positive one.
        return new MaterialDialog.Builder(context)
                .content(content)
                .negativeText("取消")
                .positiveText("确定")
                .onPositive(onPositive)
                .show();
    }

    public static MaterialDialog showConfirmDialog(Context context, String content, String positiveText,
                                                   MaterialDialog.SingleButtonCallback onPositive) {
        // These two overloads use a fixed negative label and no negative callback, so the negative
        // button falls back to DISMISS, while the positive button, unlike the three-argument form,
        // leaves closing to onPositive.
        return showConfirmDialog(context, "", content, "取消", positiveText, null, onPositive);
    }

    public static MaterialDialog showConfirmDialog(Context context, String title, String content, String positiveText,
                                                   MaterialDialog.SingleButtonCallback onPositive) {
        return showConfirmDialog(context, title, content, "取消", positiveText, null, onPositive);
    }

    /**
     * Two-button dialog. The positive button only calls onPositive (which dismisses the dialog when
     * it is done); the negative one calls onNegative, or dismisses when that is null.
     */
    public static MaterialDialog showConfirmDialog(Context context, String title, String content, String negativeText,
                                                   String positiveText, MaterialDialog.SingleButtonCallback onNegative,
                                                   MaterialDialog.SingleButtonCallback onPositive) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(context)
                .content(content)
                .negativeText(negativeText)
                .positiveText(positiveText)
                .autoDismiss(false)
                .onNegative(onNegative != null ? onNegative : DISMISS)
                .onPositive(onPositive);
        if (!TextUtils.isEmpty(title)) {
            builder.title(title);
        }
        return builder.show();
    }

    /**
     * Item 0 takes a photo, item 1 picks one from the album.
     */
    public static MaterialDialog showPhotoChooseDialog(Context context, MaterialDialog.ListCallback callback) {
        // The callback receives the position of the tapped item, which decides between the two
        // actions.
        return new MaterialDialog.Builder(context)
                .items("拍照", "从相册选择")
                .itemsCallback(callback)
                .show();
    }
}
