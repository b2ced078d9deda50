/*
 * Handles the confirm item of the nickname page's change-position prompt by passing the url it was
 * built with to AccountHelper's openScheme.
 */
package com.baidu.searchbox.account.userinfo.activity;

import android.view.View;

import com.baidu.android.app.account.AccountHelper;
import com.baidu.android.ext.widget.dialog.BdDialog;
import com.baidu.searchbox.account.IAccountRequestListener;

/** The nickname page's change-position prompt confirm: opens the page the prompt names. */
public class ChangeJobSureClickListener implements BdDialog.OnItemClickListener {
    public final IAccountRequestListener listener;
    /**
     * The page to open, supplied by whoever builds the prompt.
     */
    public final String url;

    public ChangeJobSureClickListener(IAccountRequestListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void onItemClick(View view) {
        AccountHelper.getInstance().openScheme(url);
    }
}
