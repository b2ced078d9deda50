/*
 * Cancel button handler that passes the click to the dialog's cancelListener, read at click time,
 * and does nothing when none is set.
 */
package app.privacy;

import android.view.View;

public class CancelClickListener implements View.OnClickListener {

    public PrivacyDialog dialog;

    public CancelClickListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (this.dialog.cancelListener != null) {
            this.dialog.cancelListener.onClick(v);
        }
    }
}
