/*
 * Bike photo upload result. On success the view gets a T value, which BikePhotoPresenter passes as
 * null.
 */
package com.lorlerex.app.mvp.view2;

public interface BikePhotoView<T> extends BaseView {
    void onUploadSuccess(T t);

    void onUploadError(String message);
}
