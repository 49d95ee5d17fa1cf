// Stand-in for Alipay's PayTask (a billing service, not served by Maven Central): takes no money and answers every payment unpaid, unless a test's own call marked the next one paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicBoolean;

public class PayTask {

    /** Result status of a finished payment. */
    private static final String STATUS_PAID = "9000";
    /** Result status of a payment the user did not complete. */
    private static final String STATUS_NOT_PAID = "6001";

    private static final AtomicBoolean sNextResultPaid = new AtomicBoolean(false);

    public PayTask(Activity activity) {
    }

    /**
     * Answers in the form resultStatus={..};memo={..};result={..}. The answer is unpaid (6001),
     * except once after setNextResultPaid(true): then it is paid (9000) and echoes the order with
     * success="true". Blocks nothing and contacts no one.
     */
    public String pay(String payInfo) {
        if (sNextResultPaid.getAndSet(false)) {
            return "resultStatus={" + STATUS_PAID + "};memo={};result={" + payInfo + "&success=\"true\"}";
        }
        return "resultStatus={" + STATUS_NOT_PAID + "};memo={用户中途取消};result={}";
    }

    /** Whether an Alipay account is signed in on this device: there is none. */
    public boolean checkAccountIfExist() {
        return false;
    }

    public String getVersion() {
        // This stub gives fixed text; Alipay's PayTask returns its SDK version.
        return "stand-in";
    }

    // ---- for tests only (nothing in the app calls this)

    /** Marks the next pay() (only that one) as paid, or takes a mark back with false. */
    public static void setNextResultPaid(boolean paid) {
        sNextResultPaid.set(paid);
    }
}
