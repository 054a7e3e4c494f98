// Stand-in for the Alipay SDK's PayTask (billing service): no payment can be made here, so every order answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** resultStatus "6001": the user left the payment without paying. */
    public static final String UNPAID = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * orderInfo and showLoading are ignored here, while the Alipay SDK uses the signed order
     * string to make the payment and shows a loading dialog when showLoading is true.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", UNPAID);
        result.put("memo", "未支付");
        result.put("result", "");
        return result;
    }
}
