/*
 * Contract for uploading an identity photo given its file path.
 */
package com.lorlerex.app.mvp.presenter;

public interface IdentityPhotoModel {
    void uploadIdentityPhoto(String photoPath);
}
