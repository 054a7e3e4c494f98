/*
 * Coordinates the popups shown over MainActivity: each dialog is created lazily, kept in a field
 * and reused, and each show method first checks which others are on screen. The version-update
 * dialog, when shown, hides the pay, activity and GPS dialogs. The guide and update dialogs hold
 * back the pay reminder, update and pay hold back the activity dialog, and guide, pay and activity
 * hold back the GPS tip. Dismiss listeners chain them: closing the update dialog tries pay and
 * then activity, and closing pay or guide tries activity. The first_loading and has_new_activity
 * preferences gate the guide and activity dialogs.
 */
package com.lorlerex.app.utils;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.mvp.bean.UnfinishTripData;
import com.lorlerex.app.mvp.bean.VersionData;
import com.lorlerex.app.mvp.view.MainActivity;
import com.lorlerex.app.mvp.view.OrderPayActivity;
import com.lorlerex.app.views.ActivityDialog;
import com.lorlerex.app.views.FaultReportDialog;
import com.lorlerex.app.views.GuideDialog;
import com.lorlerex.app.views.QuestionDialog;

public class MainDialogHelper {

    private MaterialDialog mGPSTipDialog;

    private MaterialDialog mVersionUpdateDialog;

    private MainActivity mMainActivity;

    private ActivityDialog mActivityDialog;

    private FaultReportDialog mFaultReportAndHelpDialog; //故障与帮助弹窗

    /**
     * Null until initPayDialog builds it; closePayDialog or releasePayDialog reset it, so the next
     * showPayDialog(data) rebuilds it with fresh trip data.
     */
    private Dialog mPayDialog;

    private GuideDialog mGuideDialog;

    private QuestionDialog mUserGuideDialog;

    public MainDialogHelper(MainActivity mainActivity) {
        mMainActivity = mainActivity;
    }

    public void hideActivityDialog() {
        if (mActivityDialog != null && mActivityDialog.isShowing()) {
            mActivityDialog.dismiss();
        }
    }

    public void hideGPSDialog() {
        if (mGPSTipDialog != null && mGPSTipDialog.isShowing()) {
            mGPSTipDialog.dismiss();
        }
    }

    public void hidePayDialog() {
        if (mPayDialog != null && mPayDialog.isShowing()) {
            mPayDialog.dismiss();
        }
    }

    /**
     * Drops the reference without dismissing, unlike closePayDialog.
     */
    public void releasePayDialog() {
        mPayDialog = null;
    }

    public void closePayDialog() {
        if (mPayDialog != null && mPayDialog.isShowing()) {
            mPayDialog.dismiss();
        }
        mPayDialog = null;
    }

    public void initPayDialog(final UnfinishTripData unfinishTripData) {
        mPayDialog = DialogUtil.showConfirmDialog(mMainActivity, "您有待支付订单", "去支付",
                new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        // With no trip id a toast is shown and the dialog stays open; otherwise
                        // OrderPayActivity opens with the id under "tripId" and the dialog closes.
                        if (unfinishTripData == null || TextUtils.isEmpty(unfinishTripData.getTripId())) {
                            ToastUtils.show(BaseApplication.getInstance(), "订单数据异常");
                        } else {
                            Intent intent = new Intent(mMainActivity, OrderPayActivity.class);
                            intent.putExtra("tripId", unfinishTripData.getTripId());
                            AppUtils.intentTo(mMainActivity, intent);
                            dialog.dismiss();
                        }
                    }
                });
        // Whenever the pay dialog goes away, by its button or otherwise, the activity dialog gets
        // its chance.
        mPayDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

            @Override
            public void onDismiss(DialogInterface dialog) {
                showActivityDialog();
            }
        });
        // Hidden at once so that showPayDialog alone decides when it appears.
        mPayDialog.dismiss();
    }

    public boolean showPayDialog() {
        // Returns true only when it shows the dialog. It stays hidden while the update or guide
        // dialog is visible, or when the order status is OVER_PAY_STATUS; otherwise the activity
        // and GPS dialogs are hidden first.
        if (mVersionUpdateDialog != null && mVersionUpdateDialog.isShowing()) {
            hidePayDialog();
        } else if (mGuideDialog != null && mGuideDialog.isShowing()) {
            hidePayDialog();
        } else {
            // Hiding first lets an already visible pay dialog pass the !isShowing check and be
            // shown again.
            hidePayDialog();
            if (mPayDialog != null && !mPayDialog.isShowing() && mMainActivity.getOrderStatus() != OrderStatusConstant.OVER_PAY_STATUS) {
                hideActivityDialog();
                hideGPSDialog();
                mPayDialog.show();
                return true;
            }
        }
        return false;
    }

    public boolean showPayDialog(UnfinishTripData unfinishTripData) {
        // An existing dialog is reused and the new trip data ignored; call closePayDialog first to
        // rebuild it.
        if (mPayDialog != null) {
            return showPayDialog();
        }
        initPayDialog(unfinishTripData);
        if (mVersionUpdateDialog != null && mVersionUpdateDialog.isShowing()) {
            hidePayDialog();
        } else if (mGuideDialog != null && mGuideDialog.isShowing()) {
            hidePayDialog();
        } else {
            // The inner result is not used: true is returned whenever neither blocking dialog is
            // visible, even if the order status kept the dialog hidden.
            showPayDialog();
            return true;
        }
        return false;
    }

    public void showUpdateDialog(VersionData data, MaterialDialog.SingleButtonCallback onClickListener) {
        // Built once from the first non-null data, and later calls reuse it whatever data they
        // pass. Forcible updates use the tips dialog, others the confirm dialog; neither can be
        // cancelled by back or an outside touch.
        if (mVersionUpdateDialog == null && data != null) {
            String title = "版本更新";
            String content = data.getDesc();
            if (data.isForcibly()) {
                mVersionUpdateDialog = DialogUtil.showTipsDialog(mMainActivity, title,
                        content, "升级", onClickListener);
            } else {
                mVersionUpdateDialog = DialogUtil.showConfirmDialog(mMainActivity, title,
                        content, "升级", onClickListener);
            }
            mVersionUpdateDialog.setCancelable(false);
            mVersionUpdateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                @Override
                public void onDismiss(DialogInterface dialog) {
                    dialog.dismiss();
                    // Pay is tried before activity, so if the pay dialog appears,
                    // showActivityDialog sees it and stays hidden.
                    showPayDialog();
                    showActivityDialog();
                }
            });
        }
        // A hidden update dialog is shown again even when not rebuilt; with null data and no
        // dialog yet, nothing happens.
        if (mVersionUpdateDialog != null && !mVersionUpdateDialog.isShowing()) {
            hidePayDialog();
            hideActivityDialog();
            hideGPSDialog(); // 隐藏其他弹窗
            mVersionUpdateDialog.show();
        }
    }

    public void showGPSDialog() {
        // The update dialog wins and the GPS tip is left as it is. If guide, pay or activity is
        // visible the tip is hidden; otherwise it is built once and shown.
        if (mVersionUpdateDialog != null && mVersionUpdateDialog.isShowing()) {
            return;
        }

        if (mGuideDialog != null && mGuideDialog.isShowing()) {
            hideGPSDialog();
        } else if (mPayDialog != null && mPayDialog.isShowing()) {
            hideGPSDialog();
        } else if (mActivityDialog != null && mActivityDialog.isShowing()) {
            hideGPSDialog();
        } else {
            if (mGPSTipDialog == null) {
                mGPSTipDialog = DialogUtil.showTipsDialog(mMainActivity,
                        AppUtils.getString(R.string.gps_open_tip));
            }
            hideGPSDialog();
            mGPSTipDialog.show();
        }
    }

    private boolean isFirstLoading() {
        // Defaults to true until showGuideDialog stores false.
        return (boolean) SharedPreferenceUtils.get(mMainActivity, "first_loading", true);
    }

    public void showGuideDialog() {
        if (isFirstLoading()) {
            if (mGuideDialog == null) {
                // The flag is cleared before showing, so the guide appears at most once while the
                // preference persists, even if the app stops before it is closed.
                SharedPreferenceUtils.put(mMainActivity, "first_loading", false);
                hidePayDialog();
                hideActivityDialog();
                mGuideDialog = new GuideDialog(mMainActivity);
                mGuideDialog.show();
                // By the time the guide is dismissed, first_loading is false, so
                // showActivityDialog passes its first check.
                mGuideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        showActivityDialog();
                    }
                });
            }
        }
    }

    private boolean hasNewActivity() {
        return (boolean) SharedPreferenceUtils.get(mMainActivity, "has_new_activity",
                false);
    }

    public void showActivityDialog() {
        showActivityDialog(false);
    }

    public void showActivityDialog(boolean forceShow) {
        // Nothing is shown while first_loading is still true, which leaves the screen to the
        // guide; a visible update or pay dialog also blocks it. Without forceShow,
        // has_new_activity must be true.
        if(!isFirstLoading()){
            if (mVersionUpdateDialog != null && mVersionUpdateDialog.isShowing()) {
                hideActivityDialog();
            } else if (mPayDialog != null && mPayDialog.isShowing()) {
                hideActivityDialog();
            } else {
                if (forceShow || hasNewActivity()) {
                    if (mActivityDialog == null) {
                        mActivityDialog = new ActivityDialog(mMainActivity);
                    }
                    hideActivityDialog();
                    hideGPSDialog(); // 隐藏其他弹窗
                    mActivityDialog.showIfAvailable(forceShow);
                }
            }
        }
    }

    public void showFaultReportAndHelpDialog() {
        if (mFaultReportAndHelpDialog == null) {
            mFaultReportAndHelpDialog = new FaultReportDialog(mMainActivity);
        }
        // The event is logged on every call, and show is called even if the dialog is already
        // visible.
        StatisticUtils.onEvent("show_question_popup");
        mFaultReportAndHelpDialog.show();
    }

    public void showUserGuideDialog() {
        if (mUserGuideDialog == null) {
            mUserGuideDialog = new QuestionDialog(mMainActivity);
        }
        if (!mUserGuideDialog.isShowing()) {
            mUserGuideDialog.show();
        }
    }
}
