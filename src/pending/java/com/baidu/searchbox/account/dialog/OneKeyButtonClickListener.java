/*
 * Click handler for LaunchLoginView's one-key button. It reads the view's payloads at click time
 * and starts the first usable login, either through the view's helpers or by calling
 * BoxAccountManager.combineLogin directly. It then sends the matching click stats.
 */
package com.baidu.searchbox.account.dialog;

import android.view.View;

import com.baidu.searchbox.account.BoxAccountManager;
import com.baidu.searchbox.account.component.AccountAgreementCheckBox;
import com.baidu.searchbox.account.component.AccountBaseComponent;
import com.baidu.searchbox.account.data.UserAccountActionItem;
import com.baidu.searchbox.account.data.UserAccountActionItem.UserAccountAction;
import com.baidu.searchbox.account.data.UserAccountActionItem.UserAccountType;
import com.baidu.searchbox.account.params.LoginParams;
import com.baidu.searchbox.account.params.LoginParams.Builder;

import ui.ServiceLocator;

/**
 * Same fixed order as the login button: one-key, share, history, then the default login. Only the
 * default branch reports before its own agreement check. The final two reports run after every
 * branch except a blocked default, even when the inner login aborted on the agreement.
 */
public class OneKeyButtonClickListener implements View.OnClickListener {
    /**
     * Payloads, secondGuideTest and agreementBox are read from this view on every click, so
     * payloads that arrive after construction are still seen.
     */
    public LaunchLoginView view;

    public OneKeyButtonClickListener(LaunchLoginView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        if (null != view.onekeyPayload && view.onekeyPayload.isValid()) {
            // loginWithSavedMode runs its own agreement gate, so the two reports below still run
            // when it is blocked.
            view.loginWithSavedMode(view.onekeyPayload.loginMode);
            view.reportGuideTest("click", view.onekeyPayload.getLoginTypeValue(),
                    !view.secondGuideTest ? "second_guidetest_old" : "second_guidetest_new");
            view.reportLoginMode(0);
        } else if (null != view.sharePayload && view.sharePayload.isValid()) {
            view.loginWithShare(view.sharePayload);
            view.reportGuideTest("click", "c_hutong_v3",
                    !view.secondGuideTest ? "second_guidetest_old" : "second_guidetest_new");
            view.reportLoginMode(1);
        } else if (null != view.historyPayload && view.historyPayload.isValid()
                && view.historyPayload.supported) {
            // Unlike the two branches above, history sends no reportGuideTest event, and stats
            // code 12 is its only mark before the final reports.
            view.loginWithHistory(view.historyPayload);
            view.reportLoginMode(12);
        } else {
            // Reported before the gate, so a blocked default tap is counted as a click and is then
            // also reported as an agreement failure by checkAgreementBlocked.
            view.reportGuideTest("click", "login_new",
                    view.secondGuideTest ? "second_guidetest_new" : "second_guidetest_old");
            if (view.checkAgreementBlocked()) {
                return;
            }
            BoxAccountManager mAccountManager = (BoxAccountManager) ServiceLocator
                    .getService(BoxAccountManager.SERVICE_REFERENCE);
            // This default login sets no login mode and asks for neither user settings nor the
            // touch guide.
            LoginParams param = new LoginParams.Builder().setLoginSrc(new UserAccountActionItem(
                    UserAccountActionItem.UserAccountAction.LOGIN,
                    UserAccountActionItem.UserAccountType.NATIVE,
                    !view.secondGuideTest ? "second_guidetest_old" : "second_guidetest_new")).setLoginFrom(6).build();
            param.loginType = AccountBaseComponent.loginType;
            param.agreementChecked = AccountAgreementCheckBox.isAgreed(view.agreementBox);
            // The result listener is built from this click listener, not from the view.
            mAccountManager.combineLogin(view.context, param, 0, new DefaultLoginResultListener(this));
        }
        view.loginFromClick("click");
        view.reportAgreementClick();
    }

}
