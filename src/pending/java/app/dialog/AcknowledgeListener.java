/*
 * Handles a click by dismissing the dialog first, then passing the button's activity and the
 * controller's current error message to reportAndFinish.
 */
package app.dialog;

import android.app.Dialog;

import com.baidu.poly.widget.c;

public class AcknowledgeListener implements c.g{

    public AcknowledgeButton button;

    public AcknowledgeListener(AcknowledgeButton button) {
        this.button = button;
    }

    @Override
    public void a(Dialog dialog) {
        dialog.dismiss();
        button.manager.reportAndFinish(button.activity, button.manager.getErrorMessage());
    }
}
