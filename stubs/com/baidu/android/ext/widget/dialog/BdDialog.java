/* Stand-in for the framework's BdDialog (com.baidu.android.ext.widget.dialog), which no registry serves. */
package com.baidu.android.ext.widget.dialog;

import android.view.View;

import com.baidu.searchbox.appframework.BdBoxActivityManager;

/** An alert shown over the top screen: the alert dialog's builder with no context to pass. */
public final class BdDialog {
    private BdDialog() {
    }

    public interface OnItemClickListener extends BdAlertDialog.OnItemClickListener {
    }

    public static class ButtonItem extends BdAlertDialog.ButtonItem {
        public ButtonItem(CharSequence text, OnItemClickListener listener) {
            super(text, listener);
        }

        public ButtonItem(CharSequence text, int textColorRes, boolean bold, OnItemClickListener listener) {
            super(text, textColorRes, bold, View.NO_ID, listener);
        }
    }

    public static class Builder extends BdAlertDialog.Builder {
        public Builder() {
            super(BdBoxActivityManager.getRealTopActivity());
        }
    }
}
