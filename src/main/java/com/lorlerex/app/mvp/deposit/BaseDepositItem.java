/*
 * Shared base for the deposit display states. It holds one DepositInfoModel and derives the icon,
 * button label, text colour and accent colour from the model's paid flag. Each subclass supplies
 * the amount, description, footnote, text size and row visibilities for its state. Unless a
 * subclass overrides them, the top row is visible and the hint text is empty.
 */
package com.lorlerex.app.mvp.deposit;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.lorlerex.app.R;
import com.lorlerex.app.mvp.bean.DepositInfoModel;
import com.lorlerex.app.utils.AppUtils;

public abstract class BaseDepositItem implements DepositDisplay<DepositInfoModel> {

    /**
     * The model is set once in the constructor and read on every getter call, so the values shown
     * follow the model's current state.
     */
    protected DepositInfoModel model;

    public BaseDepositItem(DepositInfoModel model) {
        this.model = model;
    }

    @Override
    public CharSequence getReduceText() {
        // The reduction is concatenated into a bracketed label. For example, a reduction of 20
        // yields "(已减免20元)".
        return "(已减免" + model.getDepositReduce() + "元)";
    }

    @Override
    public Drawable getIcon() {
        return model.hasPayDeposit() ? AppUtils.getDrawable(R.drawable.icon_deposit_out) : AppUtils.getDrawable(R.drawable.icon_deposit_in);
    }

    @Override
    public int getTopVisibility() {
        return View.VISIBLE;
    }

    @Override
    public String getButtonText() {
        // The button label switches on the same paid flag as the icon and both colours, so these
        // four values always change together.
        return model.hasPayDeposit() ? "退还押金" : "缴纳押金";
    }

    @Override
    public String getHintText() {
        return "";
    }

    @Override
    public int getTextColor() {
        return model.hasPayDeposit() ? AppUtils.getColor(R.color.common_text_color) : AppUtils.getColor(R.color.white);
    }

    @Override
    public int getAccentColor() {
        return model.hasPayDeposit() ? AppUtils.getColor(R.color.common_text_green_color) : AppUtils.getColor(R.color.color_A1ADB4);
    }

    @Override
    public boolean isPaid() {
        return model.hasPayDeposit();
    }
}
