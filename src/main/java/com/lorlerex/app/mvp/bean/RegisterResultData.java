/*
 * Exposes a single token string through getToken; no code in the class ever assigns it.
 */
package com.lorlerex.app.mvp.bean;

import com.dodola.rocoo.Hack;

public class RegisterResultData {
    public RegisterResultData() {
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    public String getToken() {
        return token;
    }

    private String token;

}
