/*
 * Photo upload result. This interface does not extend BaseView, so it has no shared request
 * callbacks.
 */
package com.lorlerex.app.mvp.view2;

public interface CropPhotoView {
    void onUploadSuccess();

    void onUploadFailure(String message);
}
