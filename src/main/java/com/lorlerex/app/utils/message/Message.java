/*
 * Carries one event from MessageManager to its observers: an int code from Type, plus optional
 * text and an optional Bundle, depending on which constructor is used. Any field a constructor
 * does not take stays null.
 */
package com.lorlerex.app.utils.message;

import android.os.Bundle;

public class Message {
    /**
     * Event codes; nothing here checks that a Message's type is one of them, so any int is passed
     * through.
     */
    public interface Type {
        int GO_DEPOSIT_AFTER_AUTH = 1;
        int ADD_TRIP_COMMENT_SUCCESS = 2;
        int SUBMIT_BIKE_PARK_SUCCESS = 3;
        int REFRESH_USERINFO_IN_MAIN = 4;
        int PAY_SUCCESS_IN_TRIP_LIST = 5;
        int LOGIN_AGAIN = 6;
        int CHOOSE_COUPON = 7;
        int RENT_PUSH = 8;
        int RETURN_PUSH = 9;
        int CLOSE_PAY_DIALOG = 10;
        int REFRESH_UNFINISH_TRIP = 11;
        int ZHIMA_AUTH_SUCCESS = 12;
        int ZHIMA_AUTH_FAIL = 13;
        int LOGIN_SUCCESS = 14;
        int AUTH_RETURN = 15;
        int BIKE_ID_SCAN_SUCCESS = 16; // 扫码识别ID成功
    }

    private int mType;
    private String mMessage;
    /**
     * Stored by reference, so the sender and every receiver of one notify call share the same
     * Bundle.
     */
    private Bundle mWhat;

    public Message(int type) {
        this.mType = type;
    }

    public Message(int type, Bundle what) {
        this.mType = type;
        this.mWhat = what;
    }

    public Message(int type, String message) {
        this.mType = type;
        this.mMessage = message;
    }

    public Message(int type, String message, Bundle what) {
        this.mType = type;
        this.mMessage = message;
        this.mWhat = what;
    }

    public String getMessage() {
        return mMessage;
    }

    public int getType() {
        return mType;
    }

    public Bundle getWhat() {
        return mWhat;
    }
}
