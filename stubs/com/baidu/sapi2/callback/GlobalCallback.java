/* Stand-in for the Baidu passport (SAPI) sign-in SDK's global callback, which no registry serves. */
package com.baidu.sapi2.callback;

public abstract class GlobalCallback {
    public abstract void onLoginStatusChange();

    public abstract void onNeedInitPassSdk();
}
