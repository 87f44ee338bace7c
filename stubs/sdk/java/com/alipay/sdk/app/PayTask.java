// Stand-in for the Alipay SDK: a billing stand-in. No payment can be made here, so payV2 never
// reports success: resultStatus 6004 (result unknown), on which the app asks its server, whose
// stand-in answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6004");
        result.put("memo", "支付结果未知");
        return result;
    }
}
