/* Stand-in for the IM SDK's (com.baidu.android.imsdk) notify-registration listener, which no registry serves. */
package com.baidu.android.imsdk.chatmessage;

public interface IOnRegisterNotifyListener {
    void onRegisterNotifyResult(int errorCode, String errorMsg);

    void onUnRegisterNotifyResult(int errorCode, String errorMsg);
}
