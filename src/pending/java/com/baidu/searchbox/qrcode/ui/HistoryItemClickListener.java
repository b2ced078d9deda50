/*
 * Maps a tapped history row back to its record and reports the click, with row position and view
 * id, to the view's callback if one is set.
 */
package com.baidu.searchbox.qrcode.ui;

import android.view.View;

import barcode.history.BarcodeRecord;

import app.qrscan.view.InternalBarcodeViewCallbackClient;

import app.display.ResourceIds;

public class HistoryItemClickListener implements View.OnClickListener {
	public HistoryView historyView;

	public HistoryItemClickListener(HistoryView historyView) {
		this.historyView = historyView;
	}

	@Override
	public void onClick(View view) {
		int layoutId = ResourceIds.getLayoutId(view.getContext(), "barcode_history_list_item");
		Object tag = view.getTag(layoutId);
		// The row's position is stored as a tag keyed by the list item layout id and read back
		// through its string form, and it indexes historyList directly.
		int index = Integer.parseInt(tag.toString());
		BarcodeRecord record = (BarcodeRecord) historyView.historyList.get(index);

		InternalBarcodeViewCallbackClient callback = historyView.callback;
		if (callback != null) {
			callback.onItemClick(historyView.listView, view, index, view.getId(), record);
		}
	}
}
