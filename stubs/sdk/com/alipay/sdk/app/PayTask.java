// Stand-in for com.alipay.sdk.app.PayTask of the Alipay SDK (com.alipay.sdk:alipaysdk-android), which Maven
// Central does not serve. Alipay is a billing service and is not rebuilt: every payment answers unpaid, as when
// the user leaves the pay sheet (resultStatus 6001). A test alone may set testResultStatus (e.g. "9000") to
// answer paid.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** Set by tests only: the resultStatus the next payments answer; null answers unpaid. */
    public static volatile String testResultStatus;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Answers "resultStatus={..};memo={..};result={..}"; the result carries the order only when paid. */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        String status = testResultStatus != null ? testResultStatus : "6001";
        String result = "9000".equals(status) ? orderInfo : "";
        return "resultStatus={" + status + "};memo={};result={" + result + "}";
    }
}
