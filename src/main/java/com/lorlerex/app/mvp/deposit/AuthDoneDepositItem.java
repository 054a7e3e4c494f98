/*
 * Display state for a deposit still owed after verification. It shows the model's required deposit
 * as the amount at text size 50, and shows the bottom reduction row only when the model reports a
 * reduction. Icon, button and colours come from BaseDepositItem.
 */
package com.lorlerex.app.mvp.deposit;

import android.view.View;

import com.lorlerex.app.mvp.bean.DepositInfoModel;

public class AuthDoneDepositItem extends BaseDepositItem {

    public AuthDoneDepositItem(DepositInfoModel model) {
        super(model);
    }

    @Override
    public CharSequence getAmountText() {
        return model.getDepositNeed();
    }

    @Override
    public int getBottomVisibility() {
        return model.hasDepositReduce()?View.VISIBLE:View.GONE;
    }

    @Override
    public int getHintVisibility() {
        // The hint text below is set, but this returns INVISIBLE, so the hint row still takes its
        // space without being seen.
        return View.INVISIBLE;
    }

    @Override
    public String getHintText() {
        return "您已经完成了认证";
    }

    @Override
    public String getFootnote() {
        return "押金随时可退";
    }

    @Override
    public CharSequence getDescription() {
        return "您需要缴纳押金";
    }

    @Override
    public int getTextSize() {
        return 50;
    }
}
