/*
 * Routes a history-login lookup for the ShareCheckCallback's view. A non-null, valid, supported
 * payload is stored first, because showHistoryLogin reads it, and then shown; anything else
 * switches the view to SMS login.
 */
package com.baidu.searchbox.account.dialog;

import aj.LoginResultCallback;

import mj.HistoryPayload;

public class HistoryCallback implements LoginResultCallback {

    public ShareCheckCallback parent;

    public HistoryCallback(ShareCheckCallback parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(HistoryPayload result) {
        if (result != null && result.isValid() && result.supported) {
            parent.view.historyPayload = result;
            parent.view.showHistoryLogin();
        } else {
            parent.view.showOtherLogin();
        }
    }

}
