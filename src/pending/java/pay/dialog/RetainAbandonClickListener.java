/*
 * Abandon handler for the retain dialog. It cancels the dialog and reports stat event "221" with
 * type 1 and the controller's dialogType, then calls onConfirm if a listener is set.
 */
package pay.dialog;

import android.app.Dialog;
import android.text.TextUtils;

import com.baidu.poly.widget.c$g;

import app.stats5.Analytics;
import app.stats5.StatEvent;
import countdown.CountdownManager;

public class RetainAbandonClickListener implements c$g {
    public RetainAbandonOption owner;

    public RetainAbandonClickListener(RetainAbandonOption owner) {
        this.owner = owner;
    }

    @Override
    public void a(Dialog dialog) {
        dialog.cancel();
        StatEvent event = new StatEvent("221");
        event.put("type", 1);
        String remainingTime = CountdownManager.getInstance().getRemainTime();
        // remainTime is added only when the controller says the amount is shown and the countdown
        // text is not null or empty.
        if (owner.controller.isAmountShown() && !TextUtils.isEmpty(remainingTime)) {
            event.put("remainTime", remainingTime);
        }
        event.put("dialogType", owner.controller.dialogType);
        Analytics.report(event);
        if (owner.listener != null) {
            owner.listener.onConfirm();
        }
    }
}
