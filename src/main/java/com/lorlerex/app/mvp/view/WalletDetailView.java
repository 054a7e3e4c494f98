/*
 * Stateful view that exposes the comment text, rating, trip id and comment ids.
 */
package com.lorlerex.app.mvp.view;

public interface WalletDetailView extends StateView, BaseView {

    String getCommentText();

    String getRating();

    String getTripId();

    String getCommentIds();
}
