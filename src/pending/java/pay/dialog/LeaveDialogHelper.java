/*
 * Holds the leave-payment dialog settings and shows the dialog. parseConfig may replace the
 * defaults from JSON once, and showDialog passes the title, text, an abandon option and a continue
 * option to a c$e. It keeps the result of that chain in the dialog field and shows it.
 */
package pay.dialog;

import android.content.Context;

import com.baidu.poly.widget.c$e;
import com.baidu.poly.widget.c_2;

import org.json.JSONObject;

public class LeaveDialogHelper {
    public boolean dismissable;
    public volatile boolean firstTime;
    public String dialogText;
    public String dialogTitle;
    public c_2 dialog;
    public String dialogKey;

    public LeaveDialogHelper() {
        dismissable = false;
        firstTime = true;
        dialogText = "";
        dialogTitle = "确定要放弃支付吗?";
        dialogKey = "x";
    }

    // Only the first configuration received is applied.
    public void parseConfig(JSONObject config) {
        if (!firstTime) {
            return;
        }
        // The flag is cleared before the null check, so a null config still uses up the single
        // chance and leaves the defaults in place.
        firstTime = false;
        if (config != null) {
            // Only a value of exactly 1 sets dismissable; a missing key gives 0, so it stays
            // false.
            dismissable = config.optInt("isShowDialog", 0) == 1;
            // When a key is absent, the current value is the fallback, so a partial config keeps
            // the other defaults.
            dialogText = config.optString("dialogTxt", dialogText);
            dialogTitle = config.optString("dialogTitle", dialogTitle);
        }
    }

    public void showDialog(Context context, PayDialogListener listener) {
        dialog = new c$e()
                .g(dialogTitle)
                .c(dialogText)
                .b(
                        new AbandonOption(this, listener),
                        new ContinueOption(this, listener))
        .a(context);
        // Touches outside do not cancel it, so one of the two choices has to be picked.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }
}
