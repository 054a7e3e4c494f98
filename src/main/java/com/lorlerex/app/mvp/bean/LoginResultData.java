/*
 * Pairs a token string with a UserInfoData object. Both stay null until set or filled by parsing,
 * and the class adds no logic.
 */
package com.lorlerex.app.mvp.bean;

import com.dodola.rocoo.Hack;

public class LoginResultData {

    private String token;
    private UserInfoData userInfo;

    public LoginResultData() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getToken() {
        return token;
    }

    public UserInfoData getUserInfo() {
        return userInfo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserInfo(UserInfoData userInfo) {
        this.userInfo = userInfo;
    }

}
