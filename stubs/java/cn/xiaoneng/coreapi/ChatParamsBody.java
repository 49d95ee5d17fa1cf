// Stand-in for Ntalker's ChatParamsBody (not served by Maven Central): extra parameters of a chat; the app passes none.
package cn.xiaoneng.coreapi;

public class ChatParamsBody {
}
