/*
 * Receives sign-state query results: both paths dismiss the loading toast, then an error goes to
 * handleError (type 1, 20003) and a cancel is finished as type 0 with code 100002.
 */
package com.baidu.poly.widget.autosign;

import signquery.SignQueryListener;

public class QueryListener implements SignQueryListener {

    public AutoSignChannelListView view;

    public QueryListener(AutoSignChannelListView view) {
        this.view = view;
    }

    @Override
    public void onError(String msg) {
        view.dismissLoading();
        view.handleError(1, 20003, "query sign error");
    }

    @Override
    public void onCancel() {
        view.dismissLoading();
        view.finishSign(100002, "");
    }
}
