// Stand-in for the old WeChat SDK's WXAPIFactory (an outside service): an IWXAPI that contacts nothing.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.text.TextUtils;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        // Both arguments are ignored here, unlike the WeChat SDK.
        return new LocalWXAPI();
    }

    private static class LocalWXAPI implements IWXAPI {
        /** Accepts any non-empty app id; there is no WeChat to tell. */
        @Override
        public boolean registerApp(String appId) {
            return !TextUtils.isEmpty(appId);
        }
    }
}
