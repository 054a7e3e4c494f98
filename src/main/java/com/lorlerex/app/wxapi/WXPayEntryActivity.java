/*
 * Receives WeChat payment results. The incoming intent is handed to the WeChat API, which calls
 * back onResp with the outcome. A successful payment goes to the WechatPayListener held by
 * BaseApplication, each known error code shows a toast, and the activity finishes after any pay
 * response.
 */
package com.lorlerex.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lorlerex.app.base.BaseApplication;
import com.lorlerex.app.utils.ToastUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {


    private IWXAPI wxApi;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent parses the launching intent and calls onReq or onResp on this activity.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback when the activity is reused.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Responses of any other type are ignored and leave the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // If no listener is registered, the success is not reported anywhere.
                    if (null != BaseApplication.getInstance().getWechatPayListener()) {
                        BaseApplication.getInstance().getWechatPayListener().onPaySuccess();
                    }
                    break;
                case BaseResp.ErrCode.ERR_COMM:
                    ToastUtils.show(WXPayEntryActivity.this, "微信支付失败");
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    ToastUtils.show(WXPayEntryActivity.this, "微信支付取消");
                    break;
                case BaseResp.ErrCode.ERR_SENT_FAILED:
                    ToastUtils.show(WXPayEntryActivity.this, "微信支付失败");
                    break;
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    ToastUtils.show(WXPayEntryActivity.this, "微信授权被拒");
                    break;
                case BaseResp.ErrCode.ERR_UNSUPPORT:
                    ToastUtils.show(WXPayEntryActivity.this, "微信版本不支持");
                    break;
            }
            // Runs for every pay response, including error codes that have no case above.
            finish();
        }
    }
}
