/*
 * Describes one payment option with a title, a type and two flag strings, isEnable and isSelect,
 * that both start as "0". Only isSelect has a setter, so it is the one value callers change after
 * parsing.
 */
package com.lorlerex.app.mvp.bean;

import com.dodola.rocoo.Hack;

public class PayTypeMode {
    private String isEnable = "0";
    private String isSelect = "0";
    private String title;
    private String type;

    public PayTypeMode() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getIsEnable() {
        return isEnable;
    }

    public String getIsSelect() {
        return isSelect;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Stores the string as given; the class does not limit it to "0" or "1".
     */
    public void setIsSelect(String select) {
        this.isSelect = select;
    }
}
