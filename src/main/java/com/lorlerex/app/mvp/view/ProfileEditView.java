package com.lorlerex.app.mvp.view;

public interface ProfileEditView extends BaseView {

    void showAvatar(String avatar);

    void openImagePicker();

    void setSaveEnabled(boolean enabled);

    String getNickname();

    String getPhone();

    String getEmail();

    String getAddress();

    void showSaveProgress();

    void hideSaveProgress();

    void saveProfile();

    void clearInput();
}
