// Stand-in for the old WeChat SDK's IWXAPI (an outside service): only app registration, which the app uses before sharing.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    /** Registers the app id with WeChat; true when it was accepted. */
    boolean registerApp(String appId);
}
