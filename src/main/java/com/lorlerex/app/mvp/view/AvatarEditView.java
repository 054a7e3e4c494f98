package com.lorlerex.app.mvp.view;

import android.widget.ImageView;

public interface AvatarEditView extends BaseView {

    void showAvatar(String avatar);

    void openImagePicker();

    void setNickname(String nickname);

    ImageView getAvatarView();

    String getNickname();

    String getPhone();

    String getEmail();

    String getAddress();

    void showSaveProgress();

    void hideSaveProgress();

    void saveProfile();
}
