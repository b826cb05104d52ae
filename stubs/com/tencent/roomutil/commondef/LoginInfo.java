// Stand-in for the Tencent live SDK's sign-in data (the SDK is not served here).
package com.tencent.roomutil.commondef;

public class LoginInfo {
    public long sdkAppID;
    public String userID;
    public String userSig;
    public String userAvatar;
}
