/*
 * Display state for a paid deposit. It shows the model's balance as the amount and keeps the base
 * top row visible. The bottom and hint rows are hidden and the footnote is empty; every override
 * returns the same value as PaidDepositItem.
 */
package com.lorlerex.app.mvp.deposit;

import android.view.View;

import com.lorlerex.app.mvp.bean.DepositInfoModel;

public class PaidDepositDetailItem extends BaseDepositItem {

    public PaidDepositDetailItem(DepositInfoModel model) {
        super(model);
    }

    @Override
    public CharSequence getAmountText() {
        return model.getDepositBalance();
    }

    @Override
    public int getBottomVisibility() {
        return View.INVISIBLE;
    }

    @Override
    public int getHintVisibility() {
        return View.INVISIBLE;
    }

    @Override
    public String getHintText() {
       // The hint text is set, but getHintVisibility hides the row, so it is not seen.
       return "您已缴纳押金";
    }

    @Override
    public String getFootnote() {
        return "";
    }

    @Override
    public CharSequence getDescription() {
        return "您当前押金";
    }

    @Override
    public int getTextSize() {
        return 50;
    }
}
