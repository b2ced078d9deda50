/* Stand-in for the framework's bottom list menu (com.baidu.android.common.menu.bottomlist), which no registry serves. */
package com.baidu.android.common.menu.bottomlist;

import android.content.Context;
import android.view.View;

import java.util.List;

import app.dialog2.BottomMenuDialog;
import app.dialog2.MenuItem2;
import kotlin.Unit;

/**
 * A sheet at the bottom of the screen (the app's bottom menu): one row per item, then a cancel row.
 * Tapping a row closes the sheet and tells the listener its id; cancel runs mOnCancelClickListener,
 * or just closes.
 */
public class BottomListMenu {
    public interface ItemClickListener {
        void onItemClick(int id);
    }

    public View.OnClickListener mOnCancelClickListener;
    private final BottomMenuDialog dialog;

    public BottomListMenu(Context context, View parent, Object header, List<BottomCommonMenuItem> items, Object footer,
                          ItemClickListener listener) {
        dialog = new BottomMenuDialog(context);
        for (BottomCommonMenuItem item : items) {
            dialog.addMenuItem(new MenuItem2(context, item.title, () -> {
                dismiss();
                if (listener != null) {
                    listener.onItemClick(item.id);
                }
                return Unit.INSTANCE;
            }));
        }
        MenuItem2 cancel = new MenuItem2(context, context.getString(android.R.string.cancel), () -> Unit.INSTANCE);
        cancel.getRootView().setOnClickListener(v -> {
            if (mOnCancelClickListener != null) {
                mOnCancelClickListener.onClick(v);
            } else {
                dismiss();
            }
        });
        dialog.addMenuItem(cancel);
    }

    public void showView() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
