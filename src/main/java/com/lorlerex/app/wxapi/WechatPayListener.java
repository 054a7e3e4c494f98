/*
 * Callback for a successful WeChat payment, invoked from WXPayEntryActivity.
 */
package com.lorlerex.app.wxapi;

/**
 * 微信Pay流程
 * 下单之后的回调
 */
public interface WechatPayListener {
    public void onPaySuccess();
}
