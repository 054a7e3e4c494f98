/*
 * Holds the user's deposit figures and identity-auth flag as read by Gson, plus help text joined
 * by getTips. The public checks combine two derived facts: hasPayDeposit (balance above zero) and
 * hasAuth (flag equal to "1").
 */
package com.lorlerex.app.mvp.bean;

import android.text.TextUtils;

import com.dodola.rocoo.Hack;
import com.google.gson.annotations.SerializedName;
import com.lorlerex.app.utils.AppUtils;
import com.lorlerex.app.utils.TypeUtil;

import java.util.List;

public class DepositInfoModel {
    @SerializedName("depositBalance")
    private String mDepositBalance;
    @SerializedName("depositMax")
    private String mDepositMax;
    @SerializedName("depositMiddle")
    private String mDepositMiddle;
    @SerializedName("depositNeed")
    private String mDepositNeed;
    @SerializedName("isIdentityAuth")
    private String mIsIdentityAuth;
    @SerializedName("tips")
    private List<String> mTips;
    @SerializedName("depositReduce")
    private String mDepositReduce;

    public DepositInfoModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    /**
     * Only the exact string "1" counts as authenticated; null or empty gives false.
     */
    private boolean hasAuth() {
        if (!TextUtils.isEmpty(mIsIdentityAuth) && "1".equals(mIsIdentityAuth)) {
            return true;
        }

        return false;
    }

    public String getDepositBalance() {
        return mDepositBalance;
    }

    public String getDepositMax() {
        return mDepositMax;
    }

    public String getDepositMiddle() {
        return mDepositMiddle;
    }

    public String getDepositNeed() {
        return mDepositNeed;
    }

    public String getDepositReduce() {
        return mDepositReduce;
    }

    /**
     * Joins the tips with a newline after each entry except the last: ["a","b","c"] gives
     * "a\nb\nc", while a null or empty list gives 暂无帮助信息.
     */
    public String getTips() {
        String str = "暂无帮助信息";

        if (!AppUtils.isListEmpty(mTips)) {
            StringBuilder builder = new StringBuilder();

            for (int i = 0; i < mTips.size(); i++) {
                if (i == mTips.size() - 1) {
                    builder.append(mTips.get(i));
                } else {
                    builder.append(mTips.get(i));
                    builder.append("\n");
                }
            }

            str = builder.toString();
        }

        return str;
    }

    public boolean hasDepositReduce() {
        // Parsed with AppUtils.parseDouble, so "0" or "0.00" means there is no reduction.
        if (!TextUtils.isEmpty(mDepositReduce) && AppUtils.parseDouble(mDepositReduce) > 0) {
            return true;
        }

        return false;
    }

    /**
     * This method, hasNoPayDepositAndNoAuth, hasPayDepositAndAuth and hasPayDepositAndNoAuth cover
     * the four pay/auth combinations, so exactly one of them is true for any state.
     */
    public boolean hasNoPayDepositAndAuth() {
        if (!hasPayDeposit() && hasAuth()) {
            return true;
        }

        return false;
    }

    public boolean hasNoPayDepositAndFree() {
        // Like hasNoPayDepositAndAuth, but depositNeed must also parse to zero or less: balance
        // "0", auth "1" and need "0" give true.
        if (!hasPayDeposit() && hasAuth() && TypeUtil.parseDouble(mDepositNeed) <= 0) {
            return true;
        }

        return false;
    }

    public boolean hasNoPayDepositAndNoAuth() {
        if (!hasAuth() && !hasPayDeposit()) {
            return true;
        }

        return false;
    }

    /**
     * A paid deposit is a non-empty balance that parses above zero; "0.00" counts as unpaid.
     */
    public boolean hasPayDeposit() {
        if (!TextUtils.isEmpty(mDepositBalance) && AppUtils.parseDouble(mDepositBalance) > 0) {
            return true;
        }

        return false;
    }

    public boolean hasPayDepositAndAuth() {
        return hasPayDeposit() && hasAuth() ? true : false;

    }

    public boolean hasPayDepositAndNoAuth() {
        return hasPayDeposit() && !hasAuth() ? true : false;
    }
}
