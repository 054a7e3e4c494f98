/*
 * Holds the account balance as text and a set of recharge amounts, both with defaults that stay
 * until replaced.
 */
package com.lorlerex.app.mvp.bean;

import com.dodola.rocoo.Hack;

public class BalanceMode {
    private String balance = "0.0";
    /**
     * Default recharge choices; the getter returns this same array, so a caller that changes its
     * entries changes the model.
     */
    private String[] rechargeRulesList = new String[]{"10", "30", "50", "100"};

    public BalanceMode() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getBalance() {
        return balance;
    }

    public String[] getRechargeRulesList() {
        return rechargeRulesList;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
