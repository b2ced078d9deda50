package com.baidu.android.app.account;

import com.baidu.searchbox.account.BoxAccountManager;

/** The account service that ServiceLocator hands out for BoxAccountManager.SERVICE_REFERENCE. */
public class BoxSapiAccountManager extends BoxAccountManager {
}
