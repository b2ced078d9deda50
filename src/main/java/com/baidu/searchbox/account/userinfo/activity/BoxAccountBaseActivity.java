package com.baidu.searchbox.account.userinfo.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.android.ext.widget.toast.UniversalToast;
import com.baidu.searchbox.account.BoxAccountManager;
import com.baidu.searchbox.account.IAccountRequestListener;
import com.baidu.searchbox.account.data.BoxAccount;
import com.baidu.searchbox.appframework.ActionToolBarActivity;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.ui.UniversalLoadingDialog;

import keyboard.KeyboardUtils;
import toolbar.ActionBarUtils;
import toolbar.CommonToolBarHelper;
import ui.ServiceLocator;

/**
 * The account pages' base: a title bar whose back button goes through onActionBarBackPressed, a
 * loading dialog while a request runs, and the soft keyboard.
 */
public abstract class BoxAccountBaseActivity extends ActionToolBarActivity {
    private UniversalLoadingDialog loadingDialog;
    /** Whether the page plays the transitions given to setPendingTransitions. */
    public boolean customAnimEnabled;

    /** The page's root view, recoloured with the theme. */
    public abstract RelativeLayout getRootLayout();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BdActionBar actionBar = getBdActionBar();
        if (actionBar != null) {
            actionBar.setLeftZoneOnClickListener(v -> onActionBarBackPressed());
        }
    }

    public BdActionBar getBdActionBar() {
        return ActionBarUtils.getActionBar(this);
    }

    public BdActionBar getTitleBar() {
        return getBdActionBar();
    }

    /** The page's open and close transitions. */
    public void setPendingTransitions(int enterIn, int enterOut, int exitIn, int exitOut) {
        setPendingTransition(enterIn, enterOut, exitIn, exitOut);
    }

    /** Builds the tool bar under the page. */
    public void initToolBar() {
        CommonToolBarHelper.setup(this);
    }

    public void closePage() {
        finish();
    }

    /** The tool bar's back button. */
    public void onToolBarBackPressed() {
        closePage();
    }

    /**
     * Saves the fields that change sets to the signed-in account; once saved the page closes with
     * RESULT_OK and modifiedKey set, and a refusal stays with the server's message.
     */
    public void saveAccountInfo(BoxAccount change, String modifiedKey) {
        BoxAccountManager accounts = (BoxAccountManager) ServiceLocator.getService(BoxAccountManager.SERVICE_REFERENCE);
        accounts.modifyAccountInfo(0, change, new IAccountRequestListener() {
            @Override
            public void onSuccess(BoxAccount account) {
                Intent data = new Intent();
                data.putExtra(modifiedKey, true);
                setResult(RESULT_OK, data);
                finish();
            }

            @Override
            public void onFailed(BoxAccount.ErrorInfo errData) {
                UniversalToast.makeText(BoxAccountBaseActivity.this, errData.msg).showToast();
            }
        });
    }

    /** The title bar takes the day or night colours. */
    public void applyNavigationBarTheme() {
        ActionBarUtils.updateNightMode(this);
    }

    public void onActionBarBackPressed() {
        finish();
    }

    public void showLoadingDialog(int messageRes) {
        dismissLoadingDialog();
        loadingDialog = UniversalLoadingDialog.createDialog(this, messageRes);
        loadingDialog.show();
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    public static void showSoftInput(Activity activity, View view) {
        KeyboardUtils.showSoftInput(activity, view);
    }

    public static void hideSoftInput(Activity activity, View view) {
        KeyboardUtils.hideSoftInput(activity, view);
    }
}
