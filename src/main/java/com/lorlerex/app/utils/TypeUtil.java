/*
 * Parses trimmed text into numbers and catches every RuntimeException. A null string
 * (NullPointerException from trim) or bad text therefore returns the default.
 */
package com.lorlerex.app.utils;

/**
 * Number parsing of server strings; null or malformed text gives the default (0).
 */
public class TypeUtil {

    private TypeUtil() {
    }

    public static int parseInt(String value) {
        return parseInt(value, 0);
    }

    public static int parseInt(String value, int defaultValue) {
        try {
            // Examples: " 42 " gives 42. "4.5" gives the default, and so does "3000000000", which
            // is above the int range, although parseLong reads that one. Only parseInt takes a
            // caller-chosen default.
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }

    public static long parseLong(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    public static float parseFloat(String value) {
        try {
            return Float.parseFloat(value.trim());
        } catch (RuntimeException e) {
            return 0f;
        }
    }

    public static double parseDouble(String value) {
        try {
            return Double.parseDouble(value.trim());
        } catch (RuntimeException e) {
            return 0d;
        }
    }
}
