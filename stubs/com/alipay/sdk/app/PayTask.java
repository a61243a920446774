// Stand-in for the Alipay SDK's PayTask (not available here: the wallet/H5 payment flow cannot run).
// No payment is ever made: payV2 answers like a payment the user left unpaid (resultStatus "6001",
// user cancelled). Only a test may choose the next answer, by its own call to setNextResult.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** resultStatus of a payment the user cancelled. */
    public static final String RESULT_CANCELLED = "6001";

    private static Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    /**
     * Blocking call (made on a worker thread by the app). Returns the keys resultStatus, result and
     * memo, as the SDK does.
     */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> test = takeNextResult();
        if (test != null) {
            return test;
        }
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_CANCELLED);
        result.put("result", "");
        result.put("memo", "用户取消");
        return result;
    }

    /** Test hook: the answer of the next payV2 call only (null clears it). */
    public static synchronized void setNextResult(Map<String, String> result) {
        nextResult = result == null ? null : new HashMap<>(result);
    }

    private static synchronized Map<String, String> takeNextResult() {
        Map<String, String> r = nextResult;
        nextResult = null;
        return r;
    }
}
