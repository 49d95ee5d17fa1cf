// Stand-in for Ntalker's chat SDK entry point (an outside customer-service chat, not served by Maven Central): records what the app sets up and opens no chat; a test can deliver messages to the app's listener.
package cn.xiaoneng.uiapi;

import android.content.Context;

import cn.xiaoneng.coreapi.ChatParamsBody;

public class Ntalker {

    /** Result code of a call that was accepted. */
    public static final int RESULT_OK = 0;

    private static Ntalker sInstance;

    private String siteId;
    private String sdkKey;
    private XNSDKListener listener;
    private String loginUserId;
    private String loginUserName;
    private int loginUserLevel;
    private String chatSettingId;
    private String chatGroupName;
    private int chatCount;

    public static synchronized Ntalker getInstance() {
        if (sInstance == null) {
            sInstance = new Ntalker();
        }
        return sInstance;
    }

    public int initSDK(Context context, String siteid, String sdkkey) {
        this.siteId = siteid;
        this.sdkKey = sdkkey;
        return RESULT_OK;
    }

    public void setSDKListener(XNSDKListener listener) {
        this.listener = listener;
    }

    public int login(String userid, String username, int userlevel) {
        this.loginUserId = userid;
        this.loginUserName = username;
        this.loginUserLevel = userlevel;
        return RESULT_OK;
    }

    /** Records the chat the app asked to open (by setting id and group); no chat screen is shown. */
    public int startChat(Context context, String settingid, String groupName, String kfuid, String kfname,
                         ChatParamsBody chatparams, boolean showGoodsInfo) {
        this.chatSettingId = settingid;
        this.chatGroupName = groupName;
        this.chatCount++;
        return RESULT_OK;
    }

    // ---- for tests: what the app set up, and delivering messages to its listener

    public XNSDKListener getSDKListener() {
        return listener;
    }

    public String getSiteId() {
        return siteId;
    }

    public String getSdkKey() {
        return sdkKey;
    }

    public String getLoginUserId() {
        return loginUserId;
    }

    public String getLoginUserName() {
        return loginUserName;
    }

    public int getLoginUserLevel() {
        return loginUserLevel;
    }

    public String getChatSettingId() {
        return chatSettingId;
    }

    public String getChatGroupName() {
        return chatGroupName;
    }

    /** Number of startChat calls so far. */
    public int getChatCount() {
        return chatCount;
    }

    /** Tells the app's listener (if one is set) that messages are waiting unread; false when no listener is set. */
    public boolean deliverUnReadMsg(String settingid, String settingname, String username, String msgcontent, int messagecount) {
        if (listener == null) {
            return false;
        }
        listener.onUnReadMsg(settingid, settingname, username, msgcontent, messagecount);
        return true;
    }

    /** Hands one chat message to the app's listener (if one is set); false when no listener is set. */
    public boolean deliverChatMsg(boolean isSelfMsg, String settingid, String settingname, String username, String msgcontent, long msgtime) {
        if (listener == null) {
            return false;
        }
        listener.onChatMsg(isSelfMsg, settingid, settingname, username, msgcontent, msgtime);
        return true;
    }

    /** Forgets everything recorded, including the listener. */
    public static synchronized void reset() {
        sInstance = null;
    }
}
