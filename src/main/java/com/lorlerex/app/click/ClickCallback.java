/*
 * Passes a single int from the caller to the listener; the callers define what the number means.
 */
package com.lorlerex.app.click;

/**
 * Reports a selected value (NavigationUtils: the walking-route distance in metres).
 */
public interface ClickCallback {
    void onItemSelected(int value);
}
