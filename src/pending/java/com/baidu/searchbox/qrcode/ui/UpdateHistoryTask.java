/*
 * Runs on the UI thread after a load, replaces the history list's contents with the loaded
 * records, and then refreshes the adapter.
 */
package com.baidu.searchbox.qrcode.ui;

import java.util.List;

import app.display.ResourceIds;

public class UpdateHistoryTask implements Runnable {
	public LoadHistoryTask loader;
	public List results;

	public UpdateHistoryTask(LoadHistoryTask loader, List results) {
		this.loader = loader;
		this.results = results;
	}

	@Override
	public void run() {
		HistoryView historyView = loader.historyView;
		boolean empty = historyView.historyList.isEmpty();

		if (!empty) {
			historyView.historyList.clear();
		}

		historyView.historyList.addAll(results);

		// LoadHistoryTask posts only non-empty results, so for its posts this check passes and the
		// clear button becomes enabled.
		if (!historyView.historyList.isEmpty()) {
			int textColorId = ResourceIds.getColorId(historyView.getContext(), "barcode_result_share_color");
			historyView.clearButton.setTextColor(historyView.getResources().getColor(textColorId));
			historyView.clearButton.setClickable(true);
		}

		historyView.adapter.notifyDataSetChanged();
	}
}
