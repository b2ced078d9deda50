package com.baidu.searchbox.account;

/** Told when the account's login status changes (see BoxAccountManager). */
public interface IAccountStatusChangedListener {
    void onLoginStatusChanged(boolean currentStatus, boolean newStatus);
}
