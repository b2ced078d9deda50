package com.baidu.searchbox.account.userinfo.activity;

import android.view.View;

import com.baidu.android.ext.widget.dialog.BdDialog;

/** The signature page's change-prompt cancel: the dialog closes and the signature stays unsaved. */
public class ModifyCancelClickListener implements BdDialog.OnItemClickListener {
    public final SignatureRequestListener listener;

    public ModifyCancelClickListener(SignatureRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(View view) {
    }
}
