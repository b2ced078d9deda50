/*
 * Click handler for the positive button. A click first calls the dialog's onButtonClick with
 * BUTTON_POSITIVE and then dismisses the dialog. The caller's listener, if not null, runs last and
 * receives the dialog and BUTTON_POSITIVE.
 */
package app.dialog3;

import static app.dialog3.AlertBuilder.getDialog;

import android.content.DialogInterface;
import android.view.View;

public class PositiveClickListener implements View.OnClickListener {
    public AlertBuilder builder;
    public DialogInterface.OnClickListener listener;

    public PositiveClickListener(AlertBuilder builder, DialogInterface.OnClickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        getDialog(builder).onButtonClick(DialogInterface.BUTTON_POSITIVE);
        getDialog(builder).dismiss();
        if (listener != null) {
            listener.onClick(getDialog(builder), DialogInterface.BUTTON_POSITIVE);
        }
    }
}
