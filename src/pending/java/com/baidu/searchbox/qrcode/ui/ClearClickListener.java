/*
 * Offers a tap on the clear button to the callback first, and opens the clear-all dialog only when
 * there is no callback or the callback returns false.
 */
package com.baidu.searchbox.qrcode.ui;

import android.view.View;

import app.scan.ui.ScannerViewListenerBase;

public class ClearClickListener implements View.OnClickListener {
	public HistoryView historyView;

	public ClearClickListener(HistoryView historyView) {
		this.historyView = historyView;
	}

	@Override
	public void onClick(View view) {
		ScannerViewListenerBase callback = historyView.callback;
		boolean shouldHandle = callback == null;
		shouldHandle = shouldHandle || !callback.onViewClick(view);

		if (shouldHandle) {
			historyView.showClearAllDialog();
		}
	}
}
