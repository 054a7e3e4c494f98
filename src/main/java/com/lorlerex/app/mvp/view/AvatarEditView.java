/*
 * Contract for submitting a bike photo with a description: word-count text and color, camera,
 * original and compressed photo paths, bike id, file cleanup and a retry button.
 */
package com.lorlerex.app.mvp.view;

import android.widget.ImageView;

public interface AvatarEditView extends BaseView {

    void showWordCount(String text);

    void openCamera();

    void colorWordCount(String color);

    ImageView getPhotoImageView();

    String getDescription();

    String getPhotoPath();

    String getCompressedPhotoPath();

    String getBikeId();

    void compressPhoto();

    void deletePhotoFiles();

    void showSubmitAgainButton();
}
