/*
 * Display state for a user exempt from the deposit. It shows the balance as the amount and hides
 * the top, bottom and hint rows. The hint and footnote are empty, and the description has two
 * lines.
 */
package com.lorlerex.app.mvp.deposit;

import android.view.View;

import com.lorlerex.app.mvp.bean.DepositInfoModel;
import com.lorlerex.app.utils.AppUtils;

public class FreeDepositItem extends BaseDepositItem {

    public FreeDepositItem(DepositInfoModel model) {
        super(model);
    }

    @Override
    public CharSequence getAmountText() {
        return model.getDepositBalance();
    }

    @Override
    public int getTopVisibility() {
        return View.INVISIBLE;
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
        return "";
    }

    @Override
    public String getFootnote() {
        return "";
    }

    @Override
    public CharSequence getDescription() {
        // The headline ends with a newline, so a span starting at text.length() begins exactly on
        // the second line.
        String text = "您当前享受免押金租车服务\n";
        String subText = "您的芝麻信用评分达750，已获免押金资格";
        // Only the second line is given size 13, from the end of the headline to the end of the
        // combined string. The headline keeps the default size.
        return AppUtils.getTextSizeSpan(text + subText, 13, text.length(), text.length() + subText.length());
    }

    @Override
    public int getTextSize() {
        return 50;
    }
}
