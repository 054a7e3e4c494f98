/*
 * Bare holder with one public string field, mTest, and nothing else.
 */
package com.lorlerex.app.mvp.bean;

import com.dodola.rocoo.Hack;

public class PhotoReportData {
    public String mTest;

    public PhotoReportData() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

}
