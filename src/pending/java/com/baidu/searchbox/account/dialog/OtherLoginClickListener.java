/*
 * Every result code goes to the view's resultListener, which must already be set. Code 0 also
 * detaches the view and releases its SMS view and keyboard helper.
 */
package com.baidu.searchbox.account.dialog;

import android.view.View;

import com.baidu.android.app.account.utils.AccountStatsUtils;
import com.baidu.searchbox.account.BoxAccountManager;
import com.baidu.searchbox.account.ILoginResultListener;
import com.baidu.searchbox.account.component.AccountAgreementCheckBox;
import com.baidu.searchbox.account.component.AccountBaseComponent;
import com.baidu.searchbox.account.data.UserAccountActionItem;
import com.baidu.searchbox.account.data.UserAccountActionItem.UserAccountAction;
import com.baidu.searchbox.account.data.UserAccountActionItem.UserAccountType;
import com.baidu.searchbox.account.params.LoginParams;
import com.baidu.searchbox.account.params.LoginParams.Builder;

import ui.ServiceLocator;

/**
 * Handles the "other" entry, used by the switch text and the pass logo. It reports the click,
 * checks the agreement, then starts a mode 16 login marked as other-login in the stats.
 */
public class OtherLoginClickListener implements View.OnClickListener {
    public LaunchLoginView view;
    /**
     * Sent as the value of the "727" click event. LaunchLoginView passes "other" for both the
     * switch text and the pass logo.
     */
    public String from;

    public OtherLoginClickListener(LaunchLoginView view, String from) {
        this.view = view;
        this.from = from;
    }

    @Override
    public void onClick(View v) {
        // All four reports run before the agreement gate, so a blocked tap is still counted as a
        // click and then as an agreement failure.
        view.reportShow727("account", "click", from, view.secondGuideTest ? "second_guidetest_new" : "second_guidetest_old");
        view.reportGuideTest("click", "other", view.secondGuideTest ? "second_guidetest_new" : "second_guidetest_old");
        // Stats code 10 is a separate numbering from the login mode 16 used below.
        view.reportLoginMode(10);
        view.reportAgreementClick();
        if (view.checkAgreementBlocked()) {
            return;
        }

        BoxAccountManager mAccountManager = (BoxAccountManager) ServiceLocator
                .getService(BoxAccountManager.SERVICE_REFERENCE);
        LoginParams param = new LoginParams.Builder().setLoginSrc(new UserAccountActionItem(
                UserAccountActionItem.UserAccountAction.LOGIN, UserAccountActionItem.UserAccountType.NATIVE,
                !view.secondGuideTest ? "second_guidetest_old" : "second_guidetest_new")).setLoginMode(16).setLoginFrom(6)
                .build();
        // loginType is the static value left by the view's last show method, such as 0 for the SMS
        // panel.
        param.loginType = AccountBaseComponent.loginType;
        // Set before the login starts; it is not reset here.
        AccountStatsUtils.setOtherLogin(true);
        param.agreementChecked = AccountAgreementCheckBox.isAgreed(view.agreementBox);
        // Unlike loginWithMode, this builds its own params with mode 16 instead of calling the
        // view's helper, so there is no second agreement check.
        mAccountManager.combineLogin(view.context, param, 0, new ILoginResultListener() {

            @Override
            public void onResult(int resultCode) {
                view.resultListener.onResult(resultCode);
                if (resultCode == 0) {
                    view.releaseResources();
                }
            }
        });

        // Reported right after the login starts, whatever the outcome.
        view.loginFromClick("click_otherlogin");
    }

}
