// Stand-in for Ntalker's XNSDKListener (not served by Maven Central): the chat SDK's callbacks to the app.
package cn.xiaoneng.uiapi;

public interface XNSDKListener {

    /** A chat message, sent by this user (isSelfMsg) or by the service side. */
    void onChatMsg(boolean isSelfMsg, String settingid, String settingname, String username, String msgcontent, long msgtime);

    /** Messages waiting unread in the chat with settingid. */
    void onUnReadMsg(String settingid, String settingname, String username, String msgcontent, int messagecount);

    void onError(int errorCode);

    void onClickMatchedStr(String matchedStr, String matchedText);

    void onClickShowGoods(int goodsId, int goodsNum, String goodsName, String goodsPic, String goodsUrl,
                          String goodsPrice, String goodsDesc, String goodsExtra);
}
