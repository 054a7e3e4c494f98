/*
 * Gson-mapped deposit and identity status whose values all arrive as strings. The public has/no
 * checks combine two private tests in their different pairings. One test is that the identity flag
 * is exactly "1". The other is that the deposit balance parses to more than zero. A few checks add
 * a test on the required or reduced deposit amount.
 */
package com.lorlerex.app.mvp.bean;

import android.text.TextUtils;

import com.dodola.rocoo.Hack;
import com.google.gson.annotations.SerializedName;
import com.lorlerex.app.utils.TypeUtil;
import com.lorlerex.app.utils.AppUtils;

public class DepositInfoData {
    @SerializedName("depositBalance")
    private String mDepositBalance;


    @SerializedName("depositNeed")
    private String mDepositNeed;


    @SerializedName("depositReduce")
    private String mDepositReduce;


    @SerializedName("isIdentityAuth")
    private String mIsIdentityAuth;

    public DepositInfoData() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    private boolean hasAuth() {
        // Only the exact string "1" counts as authenticated, so "0", "", "true" and null all give
        // false.
        return !TextUtils.isEmpty(mIsIdentityAuth) && "1".equals(mIsIdentityAuth);
    }

    private boolean hasPayDeposit() {
        // A balance of "0.00" gives false and "99" gives true. An empty or null balance is
        // rejected before any parsing.
        return !TextUtils.isEmpty(mDepositBalance) && AppUtils.parseDouble(mDepositBalance) > 0;
    }

    public boolean hasNoPayDepositAndAuth() {
        return hasAuth() && !hasPayDeposit();
    }

    public boolean hasPayDepositAndNoAuth() {
        return hasPayDeposit() && !hasAuth();
    }

    public boolean hasNoPayDepositAndFree() {
        // For example, an auth flag of "1", a balance of "0" and a required deposit of "0" give
        // true. The deposit is free, so nothing needs paying.
        return !hasPayDeposit() && hasAuth() && TypeUtil.parseDouble(mDepositNeed) <= 0;
    }

    public boolean hasNoPayDepositAndNoAuth() {
        return !hasAuth() && !hasPayDeposit();
    }

    public boolean hasPayDepositAndAuth() {
        return hasPayDeposit() && hasAuth();
    }


    public boolean hasDepositReduce() {
        // A reduction counts only when present and above zero: "5" gives true, while "0" and ""
        // give false.
        return !TextUtils.isEmpty(mDepositReduce) && AppUtils.parseDouble(mDepositReduce) > 0;
    }

    public String getDepositBalance() {
        return mDepositBalance;
    }

    public void setDepositBalance(String depositBalance) {
        mDepositBalance = depositBalance;
    }

    public String getDepositNeed() {
        return mDepositNeed;
    }

    public void setDepositNeed(String depositNeed) {
        mDepositNeed = depositNeed;
    }

    public String getDepositReduce() {
        return mDepositReduce;
    }

    public void setDepositReduce(String depositReduce) {
        mDepositReduce = depositReduce;
    }

    public String getIsIdentityAuth() {
        return mIsIdentityAuth;
    }

    public void setIsIdentityAuth(String isIdentityAuth) {
        mIsIdentityAuth = isIdentityAuth;
    }
}
