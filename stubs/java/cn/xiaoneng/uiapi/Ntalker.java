// Stand-in for Ntalker's chat SDK entry point (an outside customer-service chat, not served by Maven Central): records what the app sets up and opens no chat; a test can deliver messages to the app's listener.
package cn.xiaoneng.uiapi;

import android.content.Context;

import cn.xiaoneng.coreapi.ChatParamsBody;

public class Ntalker {

    /** Result code of a call that was accepted. */
    private static final int RESULT_OK = 0;

    private static Ntalker sInstance;

    private XNSDKListener listener;
    private String loginUserName;
    private String chatSettingId;
    private String chatGroupName;
    private int chatCount;

    public static synchronized Ntalker getInstance() {
        if (sInstance == null) {
            sInstance = new Ntalker();
        }
        return sInstance;
    }

    /** There is no chat service to connect to. */
    public int initSDK(Context context, String siteid, String sdkkey) {
        return RESULT_OK;
    }

    public void setSDKListener(XNSDKListener listener) {
        this.listener = listener;
    }

    public int login(String userid, String username, int userlevel) {
        this.loginUserName = username;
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

    public String getLoginUserName() {
        return loginUserName;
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

    /** Tells the app's listener that messages are waiting unread. */
    public void deliverUnReadMsg(String settingid, String settingname, String username, String msgcontent, int messagecount) {
        listener.onUnReadMsg(settingid, settingname, username, msgcontent, messagecount);
    }

    /** Hands one chat message to the app's listener. */
    public void deliverChatMsg(boolean isSelfMsg, String settingid, String settingname, String username, String msgcontent, long msgtime) {
        listener.onChatMsg(isSelfMsg, settingid, settingname, username, msgcontent, msgtime);
    }

    /** Forgets everything recorded, including the listener. */
    public static synchronized void reset() {
        sInstance = null;
    }
}
