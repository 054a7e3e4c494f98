/*
 * Maps a Volley error type to a user-facing message. Some messages are inline text and others come
 * from string resources.
 */
package com.lorlerex.app.http;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.lorlerex.app.R;
import com.lorlerex.app.base.BaseApplication;

/**
 * Turns a Volley error into the text shown to the user.
 */
public class VolleyErrorHelper {

    /**
     * Checks run in order and the first match wins. A null or any other type, such as a parse
     * error, gets the generic network_error string.
     */
    public static String getMessage(VolleyError error) {
        if (error instanceof TimeoutError) {
            return "网络请求超时，请稍后再试";
        }
        if (error instanceof NetworkError) {
            return BaseApplication.getInstance().getString(R.string.no_internet);
        }
        if (error instanceof ServerError || error instanceof AuthFailureError) {
            return "服务器异常，请稍后再试";
        }
        return BaseApplication.getInstance().getString(R.string.network_error);
    }
}
