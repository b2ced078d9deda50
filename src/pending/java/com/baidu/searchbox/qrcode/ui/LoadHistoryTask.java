/*
 * Background job that queries at most 50 recent records and posts them to the history view's UI
 * thread. A null or empty result posts nothing and leaves the current list and button unchanged.
 */
package com.baidu.searchbox.qrcode.ui;

import android.content.Context;

import java.util.List;

import barcode.history.BarcodeDao;

public class LoadHistoryTask implements Runnable {
	public HistoryView historyView;
	public Context context;

	public LoadHistoryTask(HistoryView historyView, Context c) {
		this.historyView = historyView;
		this.context = c;
	}

	@Override
	public void run() {
		List results = BarcodeDao.getInstance(context).queryRecent(50);

		if (results == null || results.isEmpty()) {
			return;
		}

		historyView.post(new UpdateHistoryTask(this, results));
	}
}
