// Stand-in for the Tencent live SDK's listener types (the SDK is not served here).
package com.tencent;

public interface IMLVBLiveRoomListener {
    interface LoginCallback {
        void onError(int errorCode, String errorInfo);

        void onSuccess();
    }
}
