package com.baidu.searchbox.account.userinfo.activity;

import android.view.View;

import com.baidu.android.ext.widget.dialog.BdDialog;

/** The signature page's verify-prompt cancel: the dialog closes and the signature stays unsaved. */
public class VerifyCancelClickListener implements BdDialog.OnItemClickListener {
    public final SignatureRequestListener listener;

    public VerifyCancelClickListener(SignatureRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(View view) {
    }
}
