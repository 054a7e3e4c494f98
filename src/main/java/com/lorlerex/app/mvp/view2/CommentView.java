/*
 * A pay mode loaded as T, with separate error callbacks for pay mode and order.
 */
package com.lorlerex.app.mvp.view2;

public interface CommentView<T> extends BaseView {
    void onPayModeLoaded(T t);

    void onPayModeError(String message);

    void onOrderError(String message);
}
