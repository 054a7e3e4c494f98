/*
 * Wraps a status string and reports whether the code has been added.
 */
package com.lorlerex.app.mvp.bean;

import android.text.TextUtils;

import com.dodola.rocoo.Hack;

public class BenefitCodeStatusData {
    private String status;

    public BenefitCodeStatusData() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean isCodeAdded() {
        //1-已添加
        if (!TextUtils.isEmpty(status) && "1".equals(status)) {
            return true;
        }
        return false;
    }
}
