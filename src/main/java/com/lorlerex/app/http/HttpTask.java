/*
 * Collects a path, a method and parameters through chained setters, then hands them to
 * VolleyManager in one call. The given BaseCallBack decodes the reply.
 */
package com.lorlerex.app.http;

import com.android.volley.Request;

import java.util.HashMap;

/**
 * Builds one request to APIConstant's base URL + path and hands the reply to a BaseCallBack.
 * GET sends the parameters in the query string, POST in the form body (both signed by VolleyManager).
 */
public class HttpTask {
    private String mPath;
    /**
     * GET is the default when method() is never called.
     */
    private int mMethod = Request.Method.GET;
    private HashMap<String, String> mParams;

    public HttpTask path(String path) {
        mPath = path;
        return this;
    }

    public HttpTask method(int method) {
        mMethod = method;
        return this;
    }

    public HttpTask param(HashMap<String, String> params) {
        mParams = params;
        return this;
    }

    /**
     * Only GET and POST send the parameters. For any other method both parameter arguments are
     * null, so mParams is dropped.
     */
    public void execute(BaseCallBack<?> callBack) {
        // The path is the request's tag, so VolleyManager.cancelWithTag(path) can stop it.
        VolleyManager.getInstance().getNetWorkData(mMethod, mPath,
                mMethod == Request.Method.GET ? mParams : null,
                mMethod == Request.Method.POST ? mParams : null, callBack);
    }
}
