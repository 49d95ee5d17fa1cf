// Stand-in for ShareSDK's entry point (not served by Maven Central): hands out the platforms and keeps a record of what was shared.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    private static boolean sInited;
    private static final Map<String, Platform> sPlatforms = new HashMap<String, Platform>();
    private static final List<Platform.ShareParams> sShares = new ArrayList<Platform.ShareParams>();

    public static void initSDK(Context context) {
        sInited = true;
    }

    public static boolean isInited() {
        return sInited;
    }

    /** The platform with this name (one instance per name, so its listener stays set), or null for an unknown name. */
    public static synchronized Platform getPlatform(String name) {
        Platform platform = sPlatforms.get(name);
        if (platform == null) {
            if (Wechat.NAME.equals(name)) {
                platform = new Wechat();
            } else if (WechatMoments.NAME.equals(name)) {
                platform = new WechatMoments();
            } else if (SinaWeibo.NAME.equals(name)) {
                platform = new SinaWeibo();
            } else if (ShortMessage.NAME.equals(name)) {
                platform = new ShortMessage();
            } else {
                return null;
            }
            sPlatforms.put(name, platform);
        }
        return platform;
    }

    static synchronized void record(Platform.ShareParams params) {
        sShares.add(params);
    }

    /** Every share made so far, oldest first; getPlatformName() tells where each went. */
    public static synchronized List<Platform.ShareParams> getShares() {
        return new ArrayList<Platform.ShareParams>(sShares);
    }

    /** Forgets the recorded shares and the platforms (with their listeners). */
    public static synchronized void reset() {
        sShares.clear();
        sPlatforms.clear();
    }
}
