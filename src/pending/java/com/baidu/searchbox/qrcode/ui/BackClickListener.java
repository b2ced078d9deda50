/*
 * Forwards a tap on the history screen's back control to the view's callback, and does nothing
 * when no callback is set.
 */
package com.baidu.searchbox.qrcode.ui;

import android.view.View;

import app.qrscan.view.InternalBarcodeViewCallbackClient;

public class BackClickListener implements View.OnClickListener {
	public HistoryView historyView;

	public BackClickListener(HistoryView historyView) {
		this.historyView = historyView;
	}

	@Override
	public void onClick(View view) {
		InternalBarcodeViewCallbackClient callback = historyView.callback;
		if (callback != null) {
			callback.onBackClick(view);
		}
	}
}
