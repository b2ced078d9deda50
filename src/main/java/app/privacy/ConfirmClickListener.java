/*
 * Confirm button handler that dismisses the dialog first, then passes the click to agreeListener
 * if one is set when the click happens.
 */
package app.privacy;

import android.view.View;

public class ConfirmClickListener implements View.OnClickListener {
    public PrivacyDialog dialog;

    public ConfirmClickListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        if (this.dialog.agreeListener != null) {
            this.dialog.agreeListener.onClick(v);
        }
    }
}
