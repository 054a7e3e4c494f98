/*
 * Generic view callback that receives either one loaded value of type T or an error message.
 */
package com.lorlerex.app.mvp.callback;

import com.lorlerex.app.mvp.view2.BaseView;

public interface LoadDataCallback<T> extends BaseView {
    void onDataLoaded(T data);

    void onError(String message);
}
