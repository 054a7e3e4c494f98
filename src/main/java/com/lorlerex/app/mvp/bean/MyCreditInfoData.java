/*
 * Holds a single public string field, mTest, with no accessors or logic.
 */
package com.lorlerex.app.mvp.bean;

import com.dodola.rocoo.Hack;

public class MyCreditInfoData {
    
    public String mTest;

    public MyCreditInfoData() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }
    
}
