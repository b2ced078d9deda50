package com.baidu.searchbox.account;

/** Told how a login ended: 0 success, -1 failure, -2 cancelled. */
public interface ILoginResultListener {
    int RESULT_SUCCESS = 0;
    int RESULT_FAILED = -1;
    int RESULT_CANCELED = -2;

    void onResult(int resultCode);
}
