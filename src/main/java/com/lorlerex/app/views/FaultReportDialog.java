/*
 * Bottom sheet with three buttons: fault report, illegal-parking report and cancel. The host
 * context must implement FaultReportView, because the constructor casts it and every action goes
 * through that view. For each report button, a logged-in user gets the report action. Otherwise a
 * "请先登录" toast is shown and login starts with a code specific to that button: 300 for fault
 * report, 301 for parking. The sheet is dismissed after either report button.
 */
package com.lorlerex.app.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.R;
import com.lorlerex.app.mvp.view.FaultReportView;
import com.lorlerex.app.utils.StatisticUtils;

public class FaultReportDialog extends Dialog implements View.OnClickListener {

    private Context context;
    private FaultReportView reportView;

    public FaultReportDialog(Context context) {
        super(context, R.style.normalDialog);
        this.context = context;
        // Throws ClassCastException at construction if the context does not implement
        // FaultReportView.
        reportView = (FaultReportView) context;
        initViews();
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.fault_report_dailog, null);
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 设置dialog的位置在屏幕底部
        window.setGravity(Gravity.BOTTOM);
        // The dialog is made to span the full screen width.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        view.findViewById(R.id.frame_Button).setOnClickListener(this);
        view.findViewById(R.id.rule_report_Button).setOnClickListener(this);
        view.findViewById(R.id.cancel_Button).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.frame_Button:
                // 故障上报
                if (reportView.isLogin()) {
                    // The fault_report event is counted only on the logged-in fault-report path,
                    // not for parking reports.
                    StatisticUtils.onEvent("fault_report");
                    reportView.reportPhoto();
                } else {
                    reportView.showToast("请先登录");
                    reportView.startLoginActivity(300);
                }
                // Dismissed whether the report started or login was requested.
                dismiss();
                break;
            case R.id.rule_report_Button:
                // 违规停车
                if (reportView.isLogin()) {
                    reportView.reportFault();
                } else {
                    reportView.showToast("请先登录");
                    reportView.startLoginActivity(301);
                }
                dismiss();
                break;
            case R.id.cancel_Button:
                // 取消
                if (this.isShowing()) {
                    dismiss();
                } else {
                    return;
                }
                break;
            default:
                break;
        }
    }
}
