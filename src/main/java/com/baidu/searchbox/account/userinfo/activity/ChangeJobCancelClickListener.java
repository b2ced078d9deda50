package com.baidu.searchbox.account.userinfo.activity;

import android.view.View;

import com.baidu.android.ext.widget.dialog.BdDialog;
import com.baidu.searchbox.account.IAccountRequestListener;

/** The nickname page's change-position prompt cancel: the dialog closes and the nickname stays unsaved. */
public class ChangeJobCancelClickListener implements BdDialog.OnItemClickListener {
    public final IAccountRequestListener listener;

    public ChangeJobCancelClickListener(IAccountRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void onItemClick(View view) {
    }
}
