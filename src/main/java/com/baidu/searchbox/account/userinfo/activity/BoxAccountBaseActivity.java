package com.baidu.searchbox.account.userinfo.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.baidu.searchbox.appframework.ActionToolBarActivity;
import com.baidu.searchbox.ui.BdActionBar;
import com.baidu.searchbox.ui.UniversalLoadingDialog;

import keyboard.KeyboardUtils;
import toolbar.ActionBarUtils;

/**
 * The account pages' base: a title bar whose back button goes through onActionBarBackPressed, a
 * loading dialog while a request runs, and the soft keyboard.
 */
public abstract class BoxAccountBaseActivity extends ActionToolBarActivity {
    private UniversalLoadingDialog loadingDialog;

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
