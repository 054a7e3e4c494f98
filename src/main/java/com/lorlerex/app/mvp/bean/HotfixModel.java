/*
 * Holds a url and an md5 string, with helpers that test whether the md5 is present and whether it
 * matches another value.
 */
package com.lorlerex.app.mvp.bean;

import android.text.TextUtils;

import com.dodola.rocoo.Hack;

public class HotfixModel {
    public String url;
    public String md5;

    public HotfixModel() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public boolean isMd5Null() {
        return TextUtils.isEmpty(md5);
    }

    /**
     * False for a null or empty newMd5 even when md5 is also empty, so two missing values never
     * count as the same.
     */
    public boolean isMd5Same(String newMd5) {
        return !TextUtils.isEmpty(newMd5) && newMd5.equals(this.md5);
    }
}
