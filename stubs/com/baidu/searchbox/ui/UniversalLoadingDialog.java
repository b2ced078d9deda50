/* Stand-in for the framework's loading dialog (com.baidu.searchbox.ui.UniversalLoadingDialog), which no registry serves. */
package com.baidu.searchbox.ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/** A dialog that shows one line of text while something loads. */
public class UniversalLoadingDialog extends Dialog {

    public UniversalLoadingDialog(Context context) {
        super(context);
    }

    public static UniversalLoadingDialog createDialog(Context context, int messageRes) {
        UniversalLoadingDialog dialog = new UniversalLoadingDialog(context);
        TextView text = new TextView(context);
        text.setText(messageRes);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        dialog.setContentView(text);
        return dialog;
    }

    public void setCancelWhenBackKey(boolean cancel) {
        setCancelable(cancel);
    }

    public void setCancelWhenTouchOutside(boolean cancel) {
        setCanceledOnTouchOutside(cancel);
    }
}
