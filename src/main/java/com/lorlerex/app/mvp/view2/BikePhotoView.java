package com.lorlerex.app.mvp.view2;

public interface BikePhotoView<T> extends BaseView {
    void onBikePhotoUploaded(T t);

    void onBikePhotoFailure(String message);
}
