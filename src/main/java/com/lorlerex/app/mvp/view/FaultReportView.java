/*
 * Adds to MainView the three actions reachable from the fault/help dialog: openTripOver,
 * reportPhoto and reportFault.
 */
package com.lorlerex.app.mvp.view;

/**
 * The home map screen as the application and the fault/help dialog see it.
 */
public interface FaultReportView extends MainView {

    void openTripOver();

    void reportPhoto();

    void reportFault();
}
