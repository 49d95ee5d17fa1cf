// Stand-in for the old WeChat SDK's WXAPIFactory (an outside service): an IWXAPI that remembers the registered app id and contacts nothing.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.text.TextUtils;

public class WXAPIFactory {

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new LocalWXAPI(appId);
    }

    private static class LocalWXAPI implements IWXAPI {
        private String appId;

        LocalWXAPI(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            if (TextUtils.isEmpty(appId)) {
                return false;
            }
            this.appId = appId;
            return true;
        }
    }
}
