/*
 * Display state shown before verification. The amount offers either a full waiver or a middle
 * deposit amount at the smaller text size 18. The top and bottom rows are hidden here.
 */
package com.lorlerex.app.mvp.deposit;

import android.text.TextUtils;
import android.view.View;

import com.lorlerex.app.mvp.bean.DepositInfoModel;
import com.lorlerex.app.utils.AppUtils;

public class DepositWaiverItem extends BaseDepositItem {

    public DepositWaiverItem(DepositInfoModel model) {
        super(model);
    }

    @Override
    public CharSequence getAmountText() {
        // With an empty or null middle amount, a placeholder string is shown instead. Otherwise
        // the span helper receives size 30 for characters 0 to 2, the waiver word. For example, a
        // middle amount of 99 gives "全免  或¥99" with only its first two characters resized.
        return TextUtils.isEmpty(model.getDepositMiddle()) ? "暂无金额" : AppUtils.getTextSizeSpan("全免  或\u00a5" + model.getDepositMiddle(), 30, 0, 2);
    }

    @Override
    public int getTopVisibility() {
        return View.INVISIBLE;
    }

    @Override
    public int getBottomVisibility() {
        return View.INVISIBLE;
    }

    /**
     * This is the only state shown here that shows the hint row, using the base
     * empty hint text.
     */
    @Override
    public int getHintVisibility() {
        return View.VISIBLE;
    }

    @Override
    public String getFootnote() {
        return "押金随时可退";
    }

    @Override
    public CharSequence getDescription() {
        return "完成认证后，押金";
    }

    @Override
    public int getTextSize() {
        return 18;
    }
}
