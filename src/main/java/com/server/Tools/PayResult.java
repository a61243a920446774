/*
 * Pulls "resultStatus" and "result" out of the Alipay result map; any other key is ignored.
 */
package com.server.Tools;

import android.text.TextUtils;

import java.util.Map;

/**
 * The result Map of an Alipay payV2 call: resultStatus ("9000" = paid) and result.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    /**
     * With a null map both fields stay null, so callers must check for null before comparing with
     * "9000".
     */
    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
