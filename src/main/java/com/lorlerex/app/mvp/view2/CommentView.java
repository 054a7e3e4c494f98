package com.lorlerex.app.mvp.view2;

public interface CommentView<T> extends BaseView {
    void onLoaded(T t);

    void onFailure(String message);

    void onError(String message);
}
