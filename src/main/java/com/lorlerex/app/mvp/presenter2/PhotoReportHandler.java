package com.lorlerex.app.mvp.presenter2;

/**
 * Click handler of the photo report layout (PhotoReportBinding), implemented by PhotoReportPresenter.
 */
public interface PhotoReportHandler extends TripActionListener {
}
