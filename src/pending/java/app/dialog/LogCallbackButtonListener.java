/*
 * On click, reports a StatEvent carrying the button's logicType, factorTag and rightButton. It
 * then dismisses the dialog and passes the stored activity and result to the callback.
 */
package app.dialog;

import android.app.Dialog;

import app.stats5.Analytics;
import app.stats5.StatEvent;
import com.baidu.poly.widget.c;

public class LogCallbackButtonListener implements c.g {
    public LogCallbackButton owner;

    public LogCallbackButtonListener(LogCallbackButton owner) {
         this.owner = owner;
    }

    @Override
    public void a(Dialog dialog) {
        // The report is sent before anything else, so it still happens when callback is null.
        Analytics.report(new StatEvent("238")
                .put("logicType", owner.logicType)
                .put("factorTag", owner.factorTag)
                .put("rightButton", owner.rightButton)
        );
        dialog.dismiss();
        // A null callback leaves only the report and the dismissal.
        if(owner.callback != null){
            owner.callback.onResult(owner.activity, owner.result);
        }
    }
}
