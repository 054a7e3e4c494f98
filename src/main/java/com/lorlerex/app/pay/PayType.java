/*
 * Integer codes of the WeChat and Alipay channels; PayManager compares payWay with their string
 * form.
 */
package com.lorlerex.app.pay;

/**
 * Pay channels as the server names them (payWay).
 */
public interface PayType {

    int WECHAT = 100;

    int ALIPAY = 200;
}
