/* Stand-in for the framework's bottom list menu (com.baidu.android.common.menu.bottomlist), which no registry serves. */
package com.baidu.android.common.menu.bottomlist;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * A sheet at the bottom of the screen: one row per item, then a cancel row. Tapping a row closes
 * the sheet and tells the listener its id; cancel runs mOnCancelClickListener, or just closes.
 */
public class BottomListMenu {
    public interface ItemClickListener {
        void onItemClick(int id);
    }

    public View.OnClickListener mOnCancelClickListener;
    private final Dialog dialog;

    public BottomListMenu(Context context, View parent, Object header, List<BottomCommonMenuItem> items, Object footer,
                          ItemClickListener listener) {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        for (BottomCommonMenuItem item : items) {
            TextView row = row(context, item.title, pad);
            row.setOnClickListener(v -> {
                dismiss();
                if (listener != null) {
                    listener.onItemClick(item.id);
                }
            });
            list.addView(row);
        }
        TextView cancel = row(context, context.getString(android.R.string.cancel), pad);
        cancel.setOnClickListener(v -> {
            if (mOnCancelClickListener != null) {
                mOnCancelClickListener.onClick(v);
            } else {
                dismiss();
            }
        });
        list.addView(cancel);
        dialog.setContentView(list);
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.BOTTOM);
        }
    }

    private static TextView row(Context context, CharSequence text, int pad) {
        TextView row = new TextView(context);
        row.setText(text);
        row.setGravity(Gravity.CENTER);
        row.setPadding(pad, pad, pad, pad);
        return row;
    }

    public void showView() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
