/*
 * Shows recent scan history as a list under a title bar whose clear button is enabled only while
 * records are present. The lifecycle drives it: onCreate inflates and wires the layout, onStart
 * builds the adapter over historyList, and onResume starts a background load whose rows are posted
 * back to fill the list. Detaching saves the scroll offset and drops the list and adapter, so the
 * next start rebuilds them. Small listener classes keep a reference to this view and call back
 * into its public fields and methods.
 */
package com.baidu.searchbox.qrcode.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import history.AuthorInfo;
import barcode.history.BarcodeDao;
import barcode.history.BarcodeRecord;

import app.dialog3.BarcodeDialog;

import app.display.AppUtils;
import app.display.ResourceIds;

/**
 * 二维码扫描历史记录view
 */
public class HistoryView extends FragmentView {
	public static boolean DEBUG = FragmentView.DEBUG & true;

	public ListView listView;
	/**
	 * Shared by the adapter, the listeners and the update task. The background loader never
	 * touches it directly; its rows reach the list through post.
	 */
	public List historyList = new ArrayList();

	/**
	 * Holds -1 until a long press stores a row position; removeItem removes the record at this
	 * position.
	 */
	public int selectedIndex = -1;
	public TextView clearButton;
	public PopupWindow popupWindow;
	public BarcodeDialog clearAllDialog;
	/**
	 * List scroll offset, saved on detach and restored on the next attach.
	 */
	public int scrollY;
	public AuthorInfo adapter;

	/**
	 * Created once per view and passed to every adapter built in onStart, so all rows share them.
	 */
	public OnClickListener itemClickListener = new HistoryItemClickListener(this);
	public OnLongClickListener itemLongClickListener = new HistoryItemLongClickListener(this);

	public HistoryView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public HistoryView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public HistoryView(Context context) {
		super(context);
	}

	/**
	 * Binds the back and clear controls to their listeners. The clear button starts grey and
	 * unclickable until loaded records enable it.
	 */
	public void initTitleBar(Context c) {
		findViewById(ResourceIds.getViewId(c, "back")).setOnClickListener(new BackClickListener(this));

		TextView titleText = (TextView) findViewById(ResourceIds.getViewId(c, "title"));
		titleText.setText(ResourceIds.getStringId(c, "barcode_history_fullname"));
		clearButton = (TextView) findViewById(ResourceIds.getViewId(c, "clear"));
		clearButton.setVisibility(View.VISIBLE);
		clearButton.setOnClickListener(new ClearClickListener(this));
		int textColorId = ResourceIds.getColorId(getContext(), "barcode_result_share_color_disable");
		clearButton.setTextColor(getResources().getColor(textColorId));
		clearButton.setClickable(false);
	}

	/**
	 * The dialog is built on first use and then reused, so its button listeners stay bound to this
	 * view.
	 */
	public void showClearAllDialog() {
		if (clearAllDialog == null) {
			Context c = getContext();
			clearAllDialog = new BarcodeDialog.AlertBuilder(c)
					.setTitle(ResourceIds.getStringId(c, "title_delete_all_barcode_history"))
					.setMessage(ResourceIds.getStringId(c, "delete_history_barcode_warning_all"))
					.setPositiveButton(ResourceIds.getStringId(c, "delete_all"), new ClearAllConfirmListener(this))
					.setNegativeButton(ResourceIds.getStringId(c, "cancel"), new CancelClickListener(this))
					.applyDialogSettings();
		}

		clearAllDialog.show();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Context c = getContext();
		int resId = ResourceIds.getLayoutId(c, "barcode_history");
		LayoutInflater inflater = LayoutInflater.from(c);
		// Inflates with this view as the attached parent, so the findViewById calls below search
		// the inflated layout.
		inflater.inflate(resId, this, true);

		initTitleBar(c);
		listView = (ListView) findViewById(ResourceIds.getViewId(c, "listview"));
		View emptyView = findViewById(ResourceIds.getViewId(c, "empty_view"));
		listView.setEmptyView(emptyView);
	}

	@Override
	public void onPause() {
		super.onPause();
		dismissPopupMenu();
	}

	@Override
	public void onStart() {
		super.onStart();
		// The adapter is set to null on detach, so this check builds a new one after reattaching
		// instead of on every start.
		if (adapter == null) {
			adapter = new AuthorInfo(getContext(), historyList, itemClickListener, itemLongClickListener);
			listView.setAdapter(adapter);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		loadHistory(getContext());
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		listView.scrollTo(0, scrollY);
	}

	@Override
	public void onDetachedFromWindow() {
		// Saves the scroll offset before the list is emptied, then releases the adapter so the
		// next onStart creates a fresh one.
		scrollY = listView.getScrollY();
		historyList.clear();
		adapter.f();
		adapter = null;

		super.onDetachedFromWindow();
	}

	/**
	 * Removes the record at selectedIndex from both the list and storage, then sets the clear
	 * button's colour and clickability from whether any records remain. For example, removing the
	 * last remaining record greys out and disables the button.
	 */
	public final void removeItem() {
		BarcodeRecord record = (BarcodeRecord) historyList.remove(selectedIndex);

		BarcodeDao.getInstance(getContext()).removeRecord(true, record);
		adapter.notifyDataSetChanged();

		if (historyList.isEmpty()) {
			int textColorId = ResourceIds.getColorId(getContext(), "barcode_result_share_color_disable");
			clearButton.setTextColor(getResources().getColor(textColorId));
			clearButton.setClickable(false);
		} else {
			int textColorId = ResourceIds.getColorId(getContext(), "barcode_result_share_color");
			clearButton.setTextColor(getResources().getColor(textColorId));
			clearButton.setClickable(true);
		}
	}

	public final void loadHistory(Context c) {
		// Runs LoadHistoryTask on a new thread named load_barcode_history. The task posts its rows
		// back to this view rather than changing the list from that thread.
		AppUtils.newNamedThread(new LoadHistoryTask(this, c), "load_barcode_history").start();
	}

	public final void showPopupMenu(View anchor) {
		Context c = anchor.getContext();
		int resId = ResourceIds.getLayoutId(c, "barcode_popmenu_history");
		View view = LayoutInflater.from(c).inflate(resId, null);
		view.findViewById(ResourceIds.getViewId(c, "history_menu_remove")).setOnClickListener(
				new RemoveItemClickListener(this));

		// The popup is focusable and its content view takes focus, so key events reach
		// PopupKeyListener. It is centred over the list, not placed at the pressed row, whose view
		// serves only for its context.
		popupWindow = new PopupWindow(view, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(0));
		view = popupWindow.getContentView();
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.setOnKeyListener(new PopupKeyListener(this));
		popupWindow.showAtLocation(listView, Gravity.CENTER, 0, 0);
	}

	public final void clearHistory() {
		historyList.clear();
		// Clears memory and storage before notifying the adapter, so the list redraws empty.
		BarcodeDao.getInstance(getContext()).clearHistory(true);
		adapter.notifyDataSetChanged();

		int textColorId = ResourceIds.getColorId(getContext(), "barcode_result_share_color_disable");
		clearButton.setTextColor(getResources().getColor(textColorId));
		clearButton.setClickable(false);
	}

	/**
	 * Does nothing when no menu is open. Setting the field to null lets the next long press create
	 * a new window.
	 */
	public final void dismissPopupMenu() {
		if (popupWindow != null) {
			popupWindow.dismiss();
			popupWindow = null;
		}
	}
}
