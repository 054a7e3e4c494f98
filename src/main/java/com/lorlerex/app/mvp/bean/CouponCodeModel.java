/*
 * Carries an invite code with a title and explanatory lines, which getTips joins into one text.
 */
package com.lorlerex.app.mvp.bean;

import com.dodola.rocoo.Hack;

public class CouponCodeModel {
    private String title; //标题
    private String invideCode; //邀请码
    private String[] tips = new String[0]; //说明

    public CouponCodeModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getInvideCode() {
        return invideCode;
    }

    /**
     * Puts a newline between entries but none after the last: {"a","b"} gives "a\nb", and the
     * default empty array gives "".
     */
    public String getTips() {
        String s = "";
        int n = tips.length;
        for (int i = 1; i <= n; i++) {
            s = s + tips[i - 1];
            if (i != n) {
                s = s + '\n';
            }
        }
        return s;
    }

    public String getTitle() {
        return title;
    }
}
