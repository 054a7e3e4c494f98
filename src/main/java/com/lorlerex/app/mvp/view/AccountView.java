/*
 * Password-change view contract: the presenter reads the old, new and confirmation passwords and
 * can close the page.
 */
package com.lorlerex.app.mvp.view;

public interface AccountView extends BaseView {

    String getOldPassword();

    String getNewPassword();

    void closePage();

    String getConfirmPassword();
}
