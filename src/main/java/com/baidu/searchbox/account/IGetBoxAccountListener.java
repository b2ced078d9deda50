package com.baidu.searchbox.account;

import com.baidu.searchbox.account.data.BoxAccount;

/** The answer to a fetch of the account's info: the account, or an error code (-1: the session is no longer valid). */
public interface IGetBoxAccountListener {
    void onSuccess(BoxAccount account);

    void onFailed(int errorCode);
}
