/*
 * Read-only holder of a discount row's title, value and type. type is a String, so callers compare
 * it with "1", "2" and "3" as strings.
 */
package com.lorlerex.app.mvp.bean;

/**
 * One discount row of OrderPayMode.discountList. type "1" is a plain row, "2" offers another
 * coupon, "3" shows only the title.
 */
public class DiscountMode {
    private String title;
    private String value;
    private String type;

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }

    public String getType() {
        return type;
    }
}
