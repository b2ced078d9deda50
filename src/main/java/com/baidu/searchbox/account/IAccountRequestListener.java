package com.baidu.searchbox.account;

import com.baidu.searchbox.account.data.BoxAccount;

/** The answer to a request that changes the account's info. */
public interface IAccountRequestListener {
    void onSuccess(BoxAccount account);

    void onFailed(BoxAccount.ErrorInfo errData);
}
