/*
 * Handles the abandon choice. a(Dialog) cancels the dialog, reports stat event "206", then calls
 * onConfirm on the owner's listener; if no listener is set, the click ends there.
 */
package pay.dialog;

import android.app.Dialog;

import com.baidu.poly.widget.c$g;

import app.stats5.Analytics;
import app.stats5.StatEvent;

public class AbandonClickListener implements c$g {
    public AbandonOption owner;

    public AbandonClickListener(AbandonOption owner) {
        this.owner = owner;
    }

    @Override
    public void a(Dialog dialog) {
        dialog.cancel();
        Analytics.report(new StatEvent("206"));
        if (owner.listener != null) {
            owner.listener.onConfirm();
        }
    }
}
