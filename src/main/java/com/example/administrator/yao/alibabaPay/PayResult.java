package com.example.administrator.yao.alibabaPay;

/**
 * Result string of Alipay's PayTask.pay, in the form
 * resultStatus={9000};memo={...};result={...}. resultStatus "9000" is paid, "8000" is pending,
 * anything else failed.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        // Either may be null when its key is absent.
        resultStatus = value(rawResult, "resultStatus");
        result = value(rawResult, "result");
    }

    /**
     * The value of key={value}, or null when the key is missing. A value may itself contain ';',
     * so it ends at the next "};" (the last part, at the last '}').
     */
    private static String value(String raw, String key) {
        // Matches key={ exactly, so "resultStatus={" is not found when looking for "result".
        int start = raw.indexOf(key + "={");
        if (start < 0) {
            return null;
        }
        // Skips the key, '=' and '{'. For "memo", start moves 6 past the match.
        start += key.length() + 2;
        int end = raw.indexOf("};", start);
        return raw.substring(start, end < 0 ? raw.lastIndexOf('}') : end);
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
