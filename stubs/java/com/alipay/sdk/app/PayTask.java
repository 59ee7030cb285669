// Plain stand-in for Alipay's PayTask (a payment service, not rebuilt). It keeps the order it was handed and answers
// unpaid: resultStatus "6001", the user left the payment. Only test code may make it answer paid (see paidForTests).
package com.alipay.sdk.app;

import android.app.Activity;
import android.net.Uri;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /**
     * TESTS ONLY: when true, payV2 answers paid ("9000") for the order's out_trade_no. Package-private on purpose:
     * only a helper that lives among the tests, in package com.alipay.sdk.app, sets it. The app never does.
     */
    static boolean paidForTests;

    private static String lastOrderInfo;

    public PayTask(Activity activity) {
    }

    /** The order string the app last handed to payV2. */
    public static String getLastOrderInfo() {
        return lastOrderInfo;
    }

    /** Answers at once with resultStatus, result and memo, as the payment service does after its page closes. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        lastOrderInfo = orderInfo;
        Map<String, String> answer = new HashMap<>();
        if (paidForTests) {
            answer.put("resultStatus", "9000");
            answer.put("result", paidResult(orderInfo));
            answer.put("memo", "");
        } else {
            answer.put("resultStatus", "6001");
            answer.put("result", "");
            answer.put("memo", "The payment was left unpaid");
        }
        return answer;
    }

    /** The signed answer of a paid order, carrying the out_trade_no and total_amount of its biz_content. */
    private static String paidResult(String orderInfo) {
        try {
            String bizContent = Uri.parse("?" + orderInfo).getQueryParameter("biz_content");
            JSONObject order = new JSONObject(bizContent == null ? "{}" : bizContent);
            JSONObject response = new JSONObject()
                    .put("code", "10000")
                    .put("msg", "Success")
                    .put("out_trade_no", order.optString("out_trade_no"))
                    .put("total_amount", order.optString("total_amount"));
            return new JSONObject().put("alipay_trade_app_pay_response", response).toString();
        } catch (JSONException e) {
            throw new IllegalArgumentException("Order info without a readable biz_content: " + orderInfo, e);
        }
    }
}
