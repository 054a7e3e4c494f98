/*
 * Deposit details loaded as a DepositInfoModel, or an error message.
 */
package com.lorlerex.app.mvp.view2;

import com.lorlerex.app.mvp.bean.DepositInfoModel;

public interface DepositView extends  BaseView {
    void onDepositLoaded(DepositInfoModel depositInfoModel);

    void onDepositError(String message);
}
