/*
 * Feedback screen that is told the outcome of a submit through a single boolean.
 */
package com.lorlerex.app.mvp.view;

public interface FeedbackView extends BaseView {

    void showSubmitResult(boolean connected);
}
