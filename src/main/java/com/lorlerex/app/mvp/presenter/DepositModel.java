/*
 * Contract for loading deposit information, taking no arguments.
 */
package com.lorlerex.app.mvp.presenter;

public interface DepositModel {
    void loadDepositInfo();
}
