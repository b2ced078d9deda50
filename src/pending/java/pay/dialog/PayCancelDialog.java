/*
 * Holds the server-configured text for a "give up payment?" dialog and an order-timeout dialog.
 * parseConfig fills the fields once from JSON. buildStyledTitle composes the title, either
 * substituting the payment text for "x" (type 4) or colouring a configured substring (type 2).
 * showCancelDialog and showTimeOutDialog build PolyDialogs wired to option callbacks that receive
 * this object.
 */
package pay.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.baidu.poly.widget.PolyDialog;

import common.AppInstallChecker;
import common.Logger2;

import org.json.JSONObject;

public class  PayCancelDialog {
    public PolyDialog dialog;
    /**
     * Supplies the text inserted into a type-4 title and decides whether it is shown at all.
     */
    public DialogTextProvider payInfo;
    public PolyDialog countDownDialog;

    public boolean showDialog = false;
    /**
     * true until parseConfig runs; that call sets it to false, so only the first configuration is
     * applied.
     */
    public volatile boolean initialized = true;

    // dialog 字段
    public String dialogText = "";
    public String dialogTitle = "确定要放弃支付吗?";
    public int dialogType = 0;
    public String colorStyle = "";
    public String colorText = "";
    public String placeholder = "x";
    public String timeOutText = "很抱歉，订单已超时自动取消，请重新下单";

    /**
     * Only a dialog that is currently showing is cancelled and released; exceptions from cancel
     * are printed and ignored.
     */
    public void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.cancel();
                dialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final CharSequence getContentText() {
        // Returns "" when payInfo is absent, so the replace calls in buildStyledTitle never
        // receive null.
        return payInfo != null ? payInfo.getText() : "";
    }

    public final String getTimeOutText() {
        // Falls back to the default message when the configuration supplies an empty string.
        return TextUtils.isEmpty(timeOutText) ?
                "很抱歉，订单已超时自动取消，请重新下单" : timeOutText;
    }

    public final SpannableString buildStyledTitle() {

        // An empty title is returned as is, without styling.
        if (TextUtils.isEmpty(dialogTitle)) {
            return SpannableString.valueOf(dialogTitle);
        }

        // 优先做 type=4（占位）
        if (4 == dialogType) {
            // Every "x" is replaced, but the colour span covers only the first one. Example: title
            // "pay x now", text "9.9", colour "#FF0000" gives "pay 9.9 now" with red from index 4
            // to 7. Without a shown amount or an "x", the plain title at the end is used.
            if (isAmountShown() && dialogTitle.contains("x")) {
                String originText = dialogTitle;

                if (TextUtils.isEmpty(colorStyle)) {
                    return SpannableString.valueOf(originText.replace("x", getContentText())); // 用 replace 替换所有 x
                }

                int startIndex = originText.indexOf("x");
                String newText = originText.replace("x", getContentText());
                SpannableString spannableString = new SpannableString(newText);

                spannableString.setSpan(
                        new ForegroundColorSpan(Color.parseColor(colorStyle)),
                        startIndex,
                        startIndex + getContentText().length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                return spannableString;
            }
        } else if (2 == dialogType) {
            // Colours only the first occurrence. Example: title "Only 2 left" with colorText "2"
            // colours index 5 to 6.
            if (!TextUtils.isEmpty(dialogTitle) && !TextUtils.isEmpty(colorText)) {
                if (dialogTitle.contains(colorText)) {
                    if (TextUtils.isEmpty(colorStyle)) {
                        return SpannableString.valueOf(dialogTitle);
                    }

                    int startIndex = dialogTitle.indexOf(colorText);
                    SpannableString spannableString = new SpannableString(dialogTitle);
                    spannableString.setSpan(
                            new ForegroundColorSpan(Color.parseColor(colorStyle)),
                            startIndex,
                            startIndex + colorText.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    return spannableString;
                }
            }
        }

        // Any other type, or a type whose conditions were not met, gets the unstyled title.
        return SpannableString.valueOf(dialogTitle);
    }

    public boolean isAmountShown() {
        return payInfo != null && payInfo.isEnabled();
    }

    public boolean isDialogShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void parseConfig(JSONObject data) {
        if (initialized) {
            initialized = false;

            if (data != null) {
                // Only the value 1 enables the dialog; the other opt calls keep the current value
                // when a key is missing.
                showDialog = data.optInt("is_show_dialog", 0) == 1;
                dialogText = data.optString("dialog_txt", dialogText);
                dialogTitle = data.optString("dialog_title", dialogTitle);
                timeOutText = data.optString("time_out_text", timeOutText);
                dialogType = data.optInt("dialog_type", dialogType);
                colorStyle = data.optString("color_style", colorStyle);
                colorText = data.optString("color_txt", colorText);
            }
        }
    }

    /**
     * Stored in dialog, so isDialogShowing and dismissDialog act on this instance; touching
     * outside does not close it.
     */
    public void showCancelDialog(Context context, PayDialogListener listener) {
        PolyDialog.Builder builder = new PolyDialog.Builder();
        dialog = builder
                .setPayMessage(buildStyledTitle())
                .setPaySubMessage(dialogText)
                .setButtons(new RetainAbandonOption(this, listener), new RetainContinueOption(this, listener)) // leftAbandon  rightContinue
                .create(context);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * Kept in countDownDialog, separate from dialog, so dismissDialog does not touch it. It cannot
     * be cancelled, and it is built but never shown when isValidActivity returns false.
     */
    public void showTimeOutDialog(Context context, DialogAckListener listener) {
        PolyDialog.Builder builder = new PolyDialog.Builder();
        countDownDialog = builder
                .setPayTitle(getTimeOutText())
                .setPayButton(new RetainAckOption(this, listener))
                .create(context);
        countDownDialog.setCancelable(false);
        boolean isValidActivity = AppInstallChecker.isValidActivity(context);
        Logger2.log("onCountDownTimeFinish-isValidActivity:" + isValidActivity);
        if (isValidActivity) {
            countDownDialog.show();
        }
    }
}
