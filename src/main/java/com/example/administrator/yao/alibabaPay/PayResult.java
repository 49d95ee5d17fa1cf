package com.example.administrator.yao.alibabaPay;

import android.text.TextUtils;

/**
 * Result string of Alipay's PayTask.pay, in the form
 * resultStatus={9000};memo={...};result={...}. resultStatus "9000" is paid, "8000" is pending,
 * anything else failed.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // Each part is key={value}; the value may itself contain ';', so a part ends at "};".
        int start = 0;
        while (start < rawResult.length()) {
            int open = rawResult.indexOf("={", start);
            if (open < 0) {
                break;
            }
            int close = rawResult.indexOf("};", open + 2);
            if (close < 0) {
                close = rawResult.lastIndexOf("}");
                if (close < open + 2) {
                    break;
                }
            }
            String key = rawResult.substring(start, open).trim();
            String value = rawResult.substring(open + 2, close);
            if ("resultStatus".equals(key)) {
                resultStatus = value;
            } else if ("result".equals(key)) {
                result = value;
            } else if ("memo".equals(key)) {
                memo = value;
            }
            start = close + 2;
        }
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
