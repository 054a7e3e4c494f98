package com.lorlerex.app.mvp.bean;

import com.dodola.rocoo.Hack;

/**
 * Carries a single zhimaAuthUrl string, which has a getter and no setter in this class.
 */
public class ZhimaAuthUrlData {
    private String zhimaAuthUrl;

    public ZhimaAuthUrlData() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getZhimaAuthUrl() {
        return zhimaAuthUrl;
    }
}
