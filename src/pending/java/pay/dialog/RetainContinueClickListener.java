/*
 * Mirror of RetainAbandonClickListener that puts type 2 instead of 1 in the "221" event, so both
 * choices share one event and differ only by type. It ends by calling onCancel.
 */
package pay.dialog;

import android.app.Dialog;
import android.text.TextUtils;

import com.baidu.poly.widget.c$g;

import app.stats5.Analytics;
import app.stats5.StatEvent;
import countdown.CountdownManager;

public class RetainContinueClickListener implements c$g {
    public RetainContinueOption owner;

    public RetainContinueClickListener(RetainContinueOption owner) {
        this.owner = owner;
    }

    @Override
    public void a(Dialog dialog) {
        dialog.cancel();
        StatEvent event = new StatEvent("221");
        event.put("type", 2);
        String remainingTime = CountdownManager.getInstance().getRemainTime();
        // As on the abandon path, remainTime is added only with the amount shown and a non-empty
        // countdown.
        if (owner.controller.isAmountShown() && !TextUtils.isEmpty(remainingTime)) {
            event.put("remainTime", remainingTime);
        }
        event.put("dialogType", owner.controller.dialogType);
        Analytics.report(event);
        if (owner.listener != null) {
            owner.listener.onCancel();
        }
    }
}
