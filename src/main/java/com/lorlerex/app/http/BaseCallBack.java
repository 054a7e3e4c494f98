/*
 * Decodes every HttpTask reply by its meta.code and calls one of three overridable hooks: success
 * with the parsed body, auth expiry, or failure. Each hook's default forwards to the optional
 * BaseView: finish, login again, or fail. Subclasses override the hooks and call super to keep
 * that view behaviour. Replies that arrive after the view has detached are dropped before any hook
 * runs.
 */
package com.lorlerex.app.http;

import com.google.gson.Gson;
import com.lorlerex.app.base.AppConstant;
import com.lorlerex.app.mvp.bean.MetaMode;
import com.lorlerex.app.mvp.view2.BaseView;
import com.lorlerex.app.mvp.view2.JsonResponseListener;
import com.lorlerex.app.utils.AppUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.json.JSONObject;

/**
 * Reply of an HttpTask: {"meta":{"code","message"},"body"}. meta.code 200 gives the body as T,
 * 401 gives onAuthExpire(), any other code and network errors give onRequestFail(code, message).
 * T comes from the class given, else from the subclass's type argument.
 */
public abstract class BaseCallBack<T> implements JsonResponseListener {
    /** Code passed to onRequestFail when no reply arrived (the app's local "network error" code). */
    private static final int NETWORK_ERROR = 404;

    /**
     * The view may be null; the default hooks then do nothing.
     */
    private BaseView mView;
    private Type mType;

    public BaseCallBack() {
        this(null, null);
    }

    public BaseCallBack(BaseView view) {
        this(view, null);
    }

    public BaseCallBack(BaseView view, Class clazz) {
        mView = view;
        // An explicit class wins over the type argument. Without one, T is read from the subclass
        // declaration.
        mType = clazz != null ? clazz : getTypeArgument();
    }

    private Type getTypeArgument() {
        // This reads the type argument of the runtime class's direct superclass. For example, new
        // BaseCallBack<Void>(view) { } yields Void. A subclass that does not pass a type argument
        // straight to BaseCallBack gets Object.class.
        Type superclass = getClass().getGenericSuperclass();
        if (superclass instanceof ParameterizedType) {
            return ((ParameterizedType) superclass).getActualTypeArguments()[0];
        }
        return Object.class;
    }

    /**
     * The default only tells the view the request finished. Overrides that call super keep that
     * signal.
     */
    public void onRequestSuccess(T body) {
        if (mView != null) {
            mView.onRequestFinish();
        }
    }

    public void onRequestFail(int code, String message) {
        if (mView != null) {
            mView.onRequestFail(code, message);
        }
    }

    public void onAuthExpire() {
        if (mView != null) {
            mView.loginAgain();
        }
    }

    @Override
    public void onSuccessResponse(JSONObject json, String url) {
        // A detached view means no hook runs at all, not even the failure hook.
        if (mView != null && mView.isDetach()) {
            return;
        }
        MetaMode meta = AppUtils.getMetaModeFormJson(json);
        if (meta.getCode() == AppConstant.ServerCode.SUCCESS) {
            onRequestSuccess(parseBody(json.opt("body")));
        } else if (meta.getCode() == AppConstant.ServerCode.AUTH_EXPIRE) {
            onAuthExpire();
        } else {
            onRequestFail(meta.getCode(), meta.getMessage());
        }
    }

    @Override
    public void onErrorResponse(String errorMessage, String url) {
        if (mView != null && mView.isDetach()) {
            return;
        }
        onRequestFail(NETWORK_ERROR, errorMessage);
    }

    private T parseBody(Object body) {
        // Returns null for a missing body, a JSON null body, or a Void type, in which case the
        // body is never parsed. Otherwise the body's JSON text is handed to Gson as the resolved
        // type.
        if (body == null || body == JSONObject.NULL || mType == Void.class) {
            return null;
        }
        return new Gson().fromJson(body.toString(), mType);
    }
}
