/*
 * Runs when the clear-all dialog's positive button is pressed. It empties the history in memory
 * and in storage, then greys out the clear button and stops it taking clicks.
 */
package com.baidu.searchbox.qrcode.ui;

import android.content.DialogInterface;

import app.display.ResourceIds;

public class ClearAllConfirmListener implements DialogInterface.OnClickListener {
	public HistoryView historyView;

	public ClearAllConfirmListener(HistoryView historyView) {
		this.historyView = historyView;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		historyView.clearHistory();
		historyView.clearButton.setClickable(false);
		int textColorId = ResourceIds.getColorId(historyView.getContext(), "barcode_result_share_color_disable");
		historyView.clearButton.setTextColor(historyView.getResources().getColor(textColorId));
	}
}
