package com.example.administrator.yao.Util;

import com.example.administrator.yao.activity.WebActivity;

public class MD5Util {

    /**
     * The lowercase hex MD5 of the UTF-8 bytes, as WebActivity makes it for its own token.
     */
    public static String stringToMD5(String str) {
        // Delegating keeps both places producing the same hash for the same input.
        return WebActivity.stringToMD5(str);
    }
}
