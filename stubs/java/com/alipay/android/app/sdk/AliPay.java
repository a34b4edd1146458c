// Stand-in for the Alipay SDK's payment call (a billing service, not rebuilt): no payment is made,
// pay() answers "unpaid" (6001) unless a test has set the next answer with setNextAnswer.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

/**
 * pay() answers at once, using a set answer only once, where the real SDK first runs Alipay's
 * payment flow.
 */
public class AliPay {
    private static String nextStatus;

    public AliPay(Activity activity, Handler handler) {
    }

    /** Tests only: the result status (e.g. "9000") that the next pay() answers. */
    public static synchronized void setNextAnswer(String resultStatus) {
        nextStatus = resultStatus;
    }

    public String pay(String orderInfo) {
        String status;
        synchronized (AliPay.class) {
            status = nextStatus != null ? nextStatus : "6001";
            nextStatus = null;
        }
        return "resultStatus={" + status + "};memo={};result={" + orderInfo + "}";
    }
}
