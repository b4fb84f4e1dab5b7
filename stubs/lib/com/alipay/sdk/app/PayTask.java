// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app): a billing library, not served here. It pays nothing:
// payV2 answers "cancelled" (resultStatus 6001) unless a test has set another answer with setAnswerForTest.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile Map<String, String> sAnswer;

    public PayTask(Activity activity) {
    }

    /** For tests only: every later payV2 returns a copy of this answer; null restores the cancelled answer. */
    public static void setAnswerForTest(Map<String, String> answer) {
        sAnswer = answer;
    }

    /**
     * orderInfo is ignored here, whereas the real SDK submits it for payment.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> answer = sAnswer;
        if (answer != null) {
            return new HashMap<>(answer);
        }
        Map<String, String> cancelled = new HashMap<>();
        cancelled.put("resultStatus", "6001");
        cancelled.put("result", "");
        cancelled.put("memo", "用户取消");
        return cancelled;
    }
}
