/*
 * Takes the login-info result requested by LaunchLoginView.loadCloudControl, stores the payload on
 * the view by its runtime type and lets the view choose a panel through showPanelByPriority.
 * startTime is the request moment, so share and one-key arrivals record their elapsed milliseconds
 * for later show reports.
 */
package com.baidu.searchbox.account.dialog;

import aj.LoginCallback;

import mj.HistoryPayload;
import mj.LoginPayload;
import mj.OneKeyLoginResult;
import mj.SharePayload;

public class LoginStateCallback extends LoginCallback {

    public LaunchLoginView view;
    public long startTime;

    public LoginStateCallback(LaunchLoginView view, long startTime) {
        super();
        this.view = view;
        this.startTime = startTime;
    }

    @Override
    public void onResult(LoginPayload payload) {
        view.hasShareResult = true;
        if (payload instanceof SharePayload) {
            view.shareCostTime = (System.currentTimeMillis() - startTime);
            view.sharePayload = (SharePayload) payload;
            view.showPanelByPriority();
        } else if (payload instanceof OneKeyLoginResult) {
            view.onekeyCostTime = (System.currentTimeMillis() - startTime);
            view.onekeyPayload = (OneKeyLoginResult) payload;
            view.showPanelByPriority();
        } else if (payload instanceof HistoryPayload && payload.isValid()
                && ((HistoryPayload) payload).supported) {
            // History is stored only when valid and supported; other payloads re-run the choice
            // with what the view already holds.
            view.historyPayload = (HistoryPayload) payload;
            view.showPanelByPriority();
        } else {
            view.showPanelByPriority();
        }
    }

}
