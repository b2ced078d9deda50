/*
 * On a long press, stores the pressed row's position as the view's selectedIndex and opens the
 * popup menu; removeItem later reads that index.
 */
package com.baidu.searchbox.qrcode.ui;

import android.view.View;

import app.display.ResourceIds;

public class HistoryItemLongClickListener implements View.OnLongClickListener {
	public HistoryView historyView;

	public HistoryItemLongClickListener(HistoryView historyView) {
		this.historyView = historyView;
	}

	@Override
	public boolean onLongClick(View view) {
		int layoutId = ResourceIds.getLayoutId(view.getContext(), "barcode_history_list_item");
		Object tag = view.getTag(layoutId);
		int selected = Integer.parseInt(tag.toString());

		historyView.selectedIndex = selected;
		historyView.showPopupMenu(view);
		// Returning true marks the long press as consumed.
		return true;
	}
}
