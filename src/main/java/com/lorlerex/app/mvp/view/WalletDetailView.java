package com.lorlerex.app.mvp.view;

public interface WalletDetailView extends StateView, BaseView {

    String getDate();

    String getType2();

    String getAmount();

    String getStatus();
}
