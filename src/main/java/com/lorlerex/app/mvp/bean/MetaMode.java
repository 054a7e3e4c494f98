/*
 * Read-only holder of a reply's status code and message; BaseCallBack and BikeTripModel branch on
 * this code.
 */
package com.lorlerex.app.mvp.bean;

/**
 * The "meta" object of every API reply: {"code": 200, "message": "..."}.
 */
public class MetaMode {
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
