/* Stand-in for the Baidu passport (SAPI) sign-in SDK's account-center callback, which no registry serves. */
package com.baidu.sapi2.callback;

import com.baidu.sapi2.result.AccountCenterResult;

public abstract class AccountCenterCallback {
    public abstract void onFinish(AccountCenterResult result);

    /** Called when the user binds a social account; nothing to do by default. */
    public void onSocialBind(String bindUrl) {
    }
}
