// Stand-in for Umeng share com.umeng.socialize.Config (the Sina redirect URL the app sets).
package com.umeng.socialize;

public final class Config {

    public static String REDIRECT_URL = "";

    private Config() {
    }
}
