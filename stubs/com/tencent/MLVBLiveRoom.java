// Plain stand-in for the Tencent live SDK's room (the SDK and its live cloud are not here): login
// succeeds when an account and a signature are given, and fails otherwise.
package com.tencent;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.roomutil.commondef.LoginInfo;

public class MLVBLiveRoom {
    private static MLVBLiveRoom instance;

    public static synchronized MLVBLiveRoom sharedInstance(Context context) {
        if (instance == null) {
            instance = new MLVBLiveRoom();
        }
        return instance;
    }

    public void login(LoginInfo loginInfo, IMLVBLiveRoomListener.LoginCallback callback) {
        if (TextUtils.isEmpty(loginInfo.userID) || TextUtils.isEmpty(loginInfo.userSig)) {
            callback.onError(-1, "userID and userSig are required");
        } else {
            callback.onSuccess();
        }
    }
}
