/*
 * Builds and shows a dialog whose layout is loaded by name from resources. The constructor creates
 * the dialog and wraps its decor view in a DialogViews holder. The setters fill the title, message
 * and buttons through that holder, and showWithTheme then colors every part, applies the cancel
 * and key settings and shows the window. Each setter returns the builder for chaining, and all
 * setters must run before a show method, because the theme pass counts the visible buttons at that
 * moment. The dialog and the builder point at each other, so the click listeners can reach the
 * dialog through getDialog.
 */
package app.dialog3;

import static app.dialog3.DialogViews.*;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import app.display.ResourceIds;

public class AlertBuilder {
    /**
     * Context used for every resource and string lookup after construction.
     */
    public Context CONTEXT;
    public BarcodeDialog dialog;
    public DialogViews views;
    /**
     * When true, showLightTheme sets the window type to system alert before showing; showDarkTheme
     * never reads it.
     */
    public boolean systemWindow = false;
    /**
     * Static accessor the button click listeners use to reach the dialog they report to and
     * dismiss.
     */
    public static BarcodeDialog getDialog(AlertBuilder builder) {
        return builder.dialog;
    }

    public AlertBuilder(Context context) {
        // The dialog is created first because its constructor sets the content layout, so the
        // decor view handed to DialogViews already holds the named child views.
        dialog = createDialog(context);
        dialog.builder = this;
        views = new DialogViews((ViewGroup) dialog.getWindow().getDecorView());
        CONTEXT = context;
    }

    public final BarcodeDialog showLightTheme() {
        // getColorId returns a resource id, and getColor resolves it to an ARGB value; colorId
        // is reused for each lookup.
        int colorId = ResourceIds.getColorId(CONTEXT, "dialog_title_text_color");
        int titleColor = CONTEXT.getResources().getColor(colorId);
        colorId = ResourceIds.getColorId(CONTEXT, "dialog_message_text_color");
        int msgColor = CONTEXT.getResources().getColor(colorId);
        colorId = ResourceIds.getColorId(CONTEXT, "dialog_gray");
        int greyColor = CONTEXT.getResources().getColor(colorId);

        int backgroundId = ResourceIds.getDrawableId(CONTEXT, "dialog_bg_white");
        getSearchBox(views).setBackgroundResource(backgroundId);

        getTitleView(views).setTextColor(titleColor);
        getMessageView(views).setTextColor(msgColor);
        getPositiveButton(views).setTextColor(titleColor);
        getNegativeButton(views).setTextColor(titleColor);
        getNeutralButton(views).setTextColor(titleColor);
        getMiddleDivider(views).setBackgroundColor(greyColor);
        getNeutralDivider(views).setBackgroundColor(greyColor);
        getNegativeDivider(views).setBackgroundColor(greyColor);

        int buttonBackgroundId = ResourceIds.getDrawableId(CONTEXT, "barcode_alertdialog_button_day_bg_right_selector");
        getPositiveButton(views).setBackgroundResource(buttonBackgroundId);
        buttonBackgroundId = ResourceIds.getDrawableId(CONTEXT, "barcode_alertdialog_button_day_bg_left_selector");
        getNegativeButton(views).setBackgroundResource(buttonBackgroundId);
        buttonBackgroundId = ResourceIds.getDrawableId(CONTEXT, "barcode_alertdialog_button_day_bg_all_selector");
        getNeutralButton(views).setBackgroundResource(buttonBackgroundId);

        // This runs after the per-button backgrounds. When exactly one button is visible, its
        // selector is replaced by the all-corners one; with two or three visible, the selectors
        // set above stay.
        TextView singleButton = findSingleVisibleButton();
        if (singleButton != null) {
            buttonBackgroundId = ResourceIds.getDrawableId(CONTEXT, "barcode_alertdialog_button_day_bg_all_selector");
            singleButton.setBackgroundResource(buttonBackgroundId);
        }

        // Cancel, dismiss and key settings are copied only now, so changes to the holder's fields
        // made before this call take effect.
        BarcodeDialog dialog = applyDialogSettings();
        if (systemWindow) {
            dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        }
        // A BadTokenException from show, raised when the window can't be added, is swallowed and
        // the dialog is still returned; its stack trace prints only when BarcodeDialog.isDebug()
        // is true.
        try {
            dialog.show();
        } catch (WindowManager.BadTokenException e) {
            if (BarcodeDialog.isDebug()) {
                e.printStackTrace();
            }
        }
        return dialog;
    }

    /**
     * Dark counterpart of showLightTheme that uses one text color for the title, message and
     * buttons; unlike the light path, it lets a BadTokenException from show propagate.
     */
    public final BarcodeDialog showDarkTheme() {
        int textColorId = ResourceIds.getColorId(CONTEXT, "dialog_night_text");
        int textColor = CONTEXT.getResources().getColor(textColorId);
        int lineColorId = ResourceIds.getColorId(CONTEXT, "dialog_gray_line");
        int greyColor = CONTEXT.getResources().getColor(lineColorId);

        int backgroundId = ResourceIds.getDrawableId(CONTEXT, "barcode_dialog_bg_black");
        getSearchBox(views).setBackgroundResource(backgroundId);
        getTitleView(views).setTextColor(textColor);
        getMessageView(views).setTextColor(textColor);
        getPositiveButton(views).setTextColor(textColor);
        getNegativeButton(views).setTextColor(textColor);
        getNeutralButton(views).setTextColor(textColor);

        getMiddleDivider(views).setBackgroundColor(greyColor);
        getNeutralDivider(views).setBackgroundColor(greyColor);
        getNegativeDivider(views).setBackgroundColor(greyColor);

        int buttonBackgroundId = ResourceIds.getDrawableId(CONTEXT, "barcode_alertdialog_button_night_bg_right_selector");
        getPositiveButton(views).setBackgroundResource(buttonBackgroundId);
        buttonBackgroundId = ResourceIds.getDrawableId(CONTEXT, "barcode_alertdialog_button_night_bg_left_selector");
        getNegativeButton(views).setBackgroundResource(buttonBackgroundId);
        buttonBackgroundId = ResourceIds.getDrawableId(CONTEXT, "barcode_alertdialog_button_night_bg_selector");
        getNeutralButton(views).setBackgroundResource(buttonBackgroundId);

        TextView singleButton = findSingleVisibleButton();
        if (singleButton != null) {
            buttonBackgroundId = ResourceIds.getDrawableId(CONTEXT, "barcode_alertdialog_button_night_bg_all_selector");
            singleButton.setBackgroundResource(buttonBackgroundId);
        }

        BarcodeDialog dialog = applyDialogSettings();
        dialog.show();
        return dialog;
    }

    /**
     * Copies the cancel settings and listeners from the holder onto the dialog. When cancelable is
     * true, outside touches are still set not to cancel; when it is false, setCancelable(false)
     * already blocks both. A null key listener is skipped, and the builder back-reference is set
     * again.
     */
    public BarcodeDialog applyDialogSettings() {
        dialog.setCancelable(getCancelable(views));
        if (getCancelable(views)) {
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setOnCancelListener(getCancelListener(views));
        dialog.setOnDismissListener(getDismissListener(views));
        if (getKeyListener(views) != null) {
            dialog.setOnKeyListener(getKeyListener(views));
        }
        dialog.builder = this;
        return dialog;
    }

    // Returns the only visible button, or null when none or several are visible.
    public TextView findSingleVisibleButton() {
        // Example: positive VISIBLE, negative GONE and neutral VISIBLE give a count of 2, so null
        // is returned; with only the neutral button visible, the count is 1 and it is returned. A
        // null button counts as not visible.
        int visibleButtons = 0;
        TextView re = null;
        if (getPositiveButton(views) != null && getPositiveButton(views).getVisibility() == View.VISIBLE) {
            visibleButtons++;
            re = getPositiveButton(views);
        }
        if (getNegativeButton(views) != null && getNegativeButton(views).getVisibility() == View.VISIBLE) {
            visibleButtons++;
            re = getNegativeButton(views);
        }
        if (getNeutralButton(views) != null && getNeutralButton(views).getVisibility() == View.VISIBLE) {
            visibleButtons++;
            re = getNeutralButton(views);
        }
        return visibleButtons == 1 ? re : null;
    }

    public BarcodeDialog createDialog(Context context) {
        int resId = ResourceIds.getStyleId(context, "NoTitleDialog");
        return new BarcodeDialog(context, resId);
    }

    public AlertBuilder setMessage(int msg) {
        // Shows the message container if it is not already visible, then sets the text resolved
        // from the string resource id.
        if (getMessageContent(views).getVisibility() != View.VISIBLE) {
            getMessageContent(views).setVisibility(View.VISIBLE);
        }
        getMessageView(views).setText(CONTEXT.getText(msg));
        return this;
    }

    public AlertBuilder setNegativeButton(int text, DialogInterface.OnClickListener listener) {
        // The int overloads resolve the id to text through CONTEXT.getText and delegate to the
        // CharSequence setter.
        return setNegativeButtonText(CONTEXT.getText(text), listener);
    }

    /**
     * Null or empty text hides the negative button and, if positive is visible, the divider
     * between them, and no listener is attached. Otherwise the button is shown and wired to a
     * NegativeClickListener, and the divider is shown when positive is visible too.
     */
    public AlertBuilder setNegativeButtonText(CharSequence text, DialogInterface.OnClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            getNegativeButton(views).setVisibility(View.GONE);
            if (getPositiveButton(views).getVisibility() == View.VISIBLE) {
                getNeutralDivider(views).setVisibility(View.GONE);
            }
            return this;
        }
        getNegativeButton(views).setVisibility(View.VISIBLE);
        if (getPositiveButton(views).getVisibility() == View.VISIBLE) {
            getNeutralDivider(views).setVisibility(View.VISIBLE);
        }
        getNegativeButton(views).setText(text);
        getNegativeButton(views).setOnClickListener(new NegativeClickListener(this, listener));
        return this;
    }

    public AlertBuilder setNeutralButton(int text, DialogInterface.OnClickListener listener) {
        return setNeutralButtonText(CONTEXT.getText(text), listener);
    }

    /**
     * Has no empty-text branch: the neutral button becomes visible for any text, and the negative
     * divider shows when positive is visible.
     */
    public AlertBuilder setNeutralButtonText(CharSequence text, DialogInterface.OnClickListener listener) {
        getNeutralButton(views).setVisibility(View.VISIBLE);
        if (getPositiveButton(views).getVisibility() == View.VISIBLE) {
            getNegativeDivider(views).setVisibility(View.VISIBLE);
        }
        getNeutralButton(views).setText(text);
        getNeutralButton(views).setOnClickListener(new NeutralClickListener(this, listener));
        return this;
    }

    public AlertBuilder setPositiveButton(int text, DialogInterface.OnClickListener listener) {
        return setPositiveButtonText(CONTEXT.getText(text), listener);
    }

    /**
     * Mirror of setNegativeButtonText. Call order matters because each setter checks only the
     * other button's current visibility. Example: positive set first while negative is GONE shows
     * no divider; negative set next sees positive VISIBLE and shows it.
     */
    public AlertBuilder setPositiveButtonText(CharSequence text, DialogInterface.OnClickListener listener) {
        if (TextUtils.isEmpty(text)) {
            getPositiveButton(views).setVisibility(View.GONE);
            if (getNegativeButton(views).getVisibility() == View.VISIBLE) {
                getNeutralDivider(views).setVisibility(View.GONE);
            }
            return this;
        }
        getPositiveButton(views).setVisibility(View.VISIBLE);
        if (getNegativeButton(views).getVisibility() == View.VISIBLE) {
            getNeutralDivider(views).setVisibility(View.VISIBLE);
        }
        getPositiveButton(views).setText(text);
        getPositiveButton(views).setOnClickListener(new PositiveClickListener(this, listener));
        return this;
    }

    public AlertBuilder setTitle(int title) {
        getTitleView(views).setText(CONTEXT.getText(title));
        return this;
    }

    /**
     * true picks the light theme and false the dark; either way the configured dialog is returned
     * after show is called.
     */
    public BarcodeDialog showWithTheme(boolean isLightTheme) {
        return isLightTheme ? showLightTheme() : showDarkTheme();
    }
}
