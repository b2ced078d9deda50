package com.baidu.searchbox.account.userinfo.activity;

import android.view.View;

import com.baidu.android.ext.widget.dialog.BdDialog;

import webopen.UrlOpener;

/** The signature page's change-prompt confirm: opens the page where the user changes the verified position. */
public class ModifyConfirmClickListener implements BdDialog.OnItemClickListener {
    public final SignatureRequestListener listener;
    public final String url;

    public ModifyConfirmClickListener(SignatureRequestListener listener, String url) {
        this.listener = listener;
        this.url = url;
    }

    @Override
    public void onItemClick(View view) {
        UrlOpener.open(listener.activity, url);
    }
}
