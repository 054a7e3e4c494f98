package com.lorlerex.app.mvp.view;

/**
 * The user centre menu: MenuPresenter opens row 0..9 and switches the auth status row.
 */
public interface UserCenterView extends ClosableView {

    void refreshUserInfo();

    void openFirstMenuItem();

    void openSecondMenuItem();

    void openThirdMenuItem();

    void openFourthMenuItem();

    void openFifthMenuItem();

    void openSixthMenuItem();

    void openSeventhMenuItem();

    void openEighthMenuItem();

    void openNinthMenuItem();

    void openTenthMenuItem();

    void showSpecialStatus();

    void showDefaultStatus();
}
