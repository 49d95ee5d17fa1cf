// Stand-in for ShareSDK's entry point (not served by Maven Central): hands out the platforms and keeps a record of what was shared.
package cn.sharesdk.framework;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    private static final List<Platform.ShareParams> sShares = new ArrayList<Platform.ShareParams>();

    /** Nothing to set up: the platforms contact no one. */
    public static void initSDK(Context context) {
    }

    /** A platform with this name, or null for an unknown name. */
    public static Platform getPlatform(String name) {
        if (Wechat.NAME.equals(name)) {
            return new Wechat();
        } else if (WechatMoments.NAME.equals(name)) {
            return new WechatMoments();
        } else if (SinaWeibo.NAME.equals(name)) {
            return new SinaWeibo();
        } else if (ShortMessage.NAME.equals(name)) {
            return new ShortMessage();
        }
        return null;
    }

    static synchronized void record(Platform.ShareParams params) {
        sShares.add(params);
    }

    /** Every share made so far, oldest first; getPlatformName() tells where each went. */
    public static synchronized List<Platform.ShareParams> getShares() {
        return new ArrayList<Platform.ShareParams>(sShares);
    }

    /** Forgets the recorded shares. */
    public static synchronized void reset() {
        sShares.clear();
    }
}
