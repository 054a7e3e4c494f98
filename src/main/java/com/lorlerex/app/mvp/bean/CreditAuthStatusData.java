/*
 * Maps one status string from AppConstant.OpenStatus onto the credit-opening screen. The title,
 * button text, icon, tips and which views show all come from three buckets: wait-auth, wait-pay
 * (credit passed or failed) and open (normal or skip-auth). A status in none of them falls back to
 * an empty title, the 状态错误 button and the open icon.
 */
package com.lorlerex.app.mvp.bean;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.dodola.rocoo.Hack;
import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.R;
import com.lorlerex.app.utils.AppUtils;

public class CreditAuthStatusData {
    private String tips;
    private String status;
    private String money;
    private String bottomTips;
    private String mTitle;

    public CreditAuthStatusData() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * For the failed-credit wait-pay status, a fixed re-authenticate link text replaces the stored
     * bottomTips; every other status returns the stored text.
     */
    public String getBottomTips() {
        if (isWaitPayAuthFail()) {
            return "  重新认证 >";


        }

        return bottomTips;
    }

    /**
     * Bottom tips show for wait-auth and for failed-credit wait-pay, but not for passed-credit
     * wait-pay or the open states.
     */
    public boolean getBottomTipsVisible() {
        if (isWaitAuth() || isWaitPayAuthFail()) {
            return true;
        }

        return false;
    }

    /**
     * The input area shows only before authentication.
     */
    public boolean getInputVisible() {
        return isWaitAuth();
    }

    public String getMoney() {
        return money;
    }

    /**
     * The money shows in both wait-pay cases, whether the credit score passed or failed.
     */
    public boolean getMoneyVisible() {
        return isWaitPay();
    }

    public String getStatus() {
        return status;
    }

    /**
     * The checks run in the order wait-auth, wait-pay, open, and an unknown status reuses the open
     * icon.
     */
    public Drawable getStatusIcon() {
        Drawable drawable;

        if (isWaitAuth()) {
            drawable = AppUtils.getDrawable(R.mipmap.icon_credit_wait_auth);
        } else if (isWaitPay()) {
            drawable = AppUtils.getDrawable(R.mipmap.icon_credit_wait_pay);
        } else if (isOpenSuccess()) {
            drawable = AppUtils.getDrawable(R.mipmap.icon_credit_open);
        } else {
            drawable = AppUtils.getDrawable(R.mipmap.icon_credit_open);
        }

        return drawable;
    }

    /**
     * Fixed text; getStatusTipsVisible limits it to the open states.
     */
    public String getStatusTips() {
        return "  开通成功！";
    }

    public boolean getStatusTipsVisible() {
        return isOpenSuccess();
    }

    public String getSubmitStr() {
        String str;
        if (isWaitAuth()) {
            str = "去认证";
        } else if (isWaitPay()) {
            str = "缴纳押金";
        } else if (isOpenSuccess()) {
            str = "去租车";
        } else {
            str = "状态错误";
        }
        return str;
    }

    public String getTips() {
        return tips;
    }

    /**
     * Hidden during wait-auth even when tips has text; in every other state it shows only if tips
     * is non-empty.
     */
    public boolean getTipsVisible() {
        if (isWaitAuth()) {
            return false;
        }

        if (!TextUtils.isEmpty(tips)) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same order as getSubmitStr: for example, a WAIT_PAY_AUTH_FAIL status gives the
     * title 缴纳押金 and the same button text.
     */
    public String getTitle() {
        String str;
        if (isWaitAuth()) {
            str = "身份认证";
        } else if (isWaitPay()) {
            str = "缴纳押金";
        } else if (isOpenSuccess()) {
            str = "开通成功";
        } else {
            str = "";
        }
        return str;
    }

    public boolean isOpenSuccess() {

        if (!TextUtils.isEmpty(status) && (AppConstant.OpenStatus.OPEN.equals(status) || AppConstant.OpenStatus.OPEN_SKIP_AUTH.equals(status))) {
            return true;
        }

        return false;
    }

    public boolean isWaitAuth() {

        if (!TextUtils.isEmpty(status) && AppConstant.OpenStatus.WAIT_AUTH.equals(status)) {
            return true;
        }

        return false;
    }

    /**
     * Groups both wait-pay sub-states; isWaitPayAuthSuccess and isWaitPayAuthFail tell them apart.
     */
    public boolean isWaitPay() {

        //3-芝麻信用分不满足要求（拿芝麻分不满足要求的用户）
        //2-芝麻信用分满足要求并且未缴纳押金（拿芝麻分满足要求的用户并且未缴纳押金）
        if (!TextUtils.isEmpty(status) && (AppConstant.OpenStatus.WAIT_PAY_AUTH_SUCCESS.equals(status) || AppConstant.OpenStatus.WAIT_PAY_AUTH_FAIL.equals(status))) {
            return true;
        }

        return false;
    }

    public boolean isWaitPayAuthSuccess() {

        //2-芝麻信用分满足要求并且未缴纳押金（拿芝麻分满足要求的用户并且未缴纳押金）
        if (!TextUtils.isEmpty(status) && AppConstant.OpenStatus.WAIT_PAY_AUTH_SUCCESS.equals(status)) {
            return true;
        }

        return false;
    }

    public boolean isWaitPayAuthFail() {

        //3-芝麻信用分不满足要求（拿芝麻分不满足要求的用户）
        if (!TextUtils.isEmpty(status) && AppConstant.OpenStatus.WAIT_PAY_AUTH_FAIL.equals(status)) {
            return true;
        }

        return false;
    }

    public void setStatus(String value) {
        status = value;
    }
}
