/* Stand-in for the Baidu passport (SAPI) sign-in SDK's page entry, which no registry serves. It has no account-center page. */
package com.baidu.sapi2;

import com.baidu.sapi2.callback.AccountCenterCallback;
import com.baidu.sapi2.dto.AccountCenterDTO;
import com.baidu.sapi2.result.AccountCenterResult;

public final class PassportSDK {
    private static final PassportSDK INSTANCE = new PassportSDK();

    public static PassportSDK getInstance() {
        return INSTANCE;
    }

    /** The account center closes at once: the account is neither destroyed nor frozen. */
    public void loadAccountCenter(AccountCenterCallback callback, AccountCenterDTO dto) {
        callback.onFinish(new AccountCenterResult());
    }
}
