package com.lorlerex.app.base;

/**
 * Preference keys.
 */
public class Constants {
    /** Boolean: the add-coupon success screen was shown once. */
    public static final String HAS_ADDED_COUPON = "has_added_coupon";
}
