/*
 * Adds a single callback, sent once a trip comment has been accepted.
 */
package com.lorlerex.app.mvp.view2;

public interface CommentSubmitView extends BaseView {
    void onCommentSuccess();
}
