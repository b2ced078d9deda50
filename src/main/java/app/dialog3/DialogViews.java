/*
 * Holds references to the named child views of the dialog layout, plus cancel settings and
 * listeners, and exposes each through a static getter that takes the holder. The constructor
 * resolves every view by resource name from the decor view's context, so the layout must already
 * be set. AlertBuilder reads and changes the views through these getters and copies the settings
 * onto the dialog when it is shown.
 */
package app.dialog3;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.display.ResourceIds;

public class DialogViews {
    public ImageView iconView;
    public TextView titleView;
    public TextView messageView;
    public LinearLayout messageContent;
    public FrameLayout customContent;
    public TextView positiveButton;
    public TextView negativeButton;
    public TextView neutralButton;
    public View neutralDivider;
    public View negativeDivider;
    public LinearLayout searchBox;
    public View middleDivider;

    /**
     * Boxed and defaulting to true; applyDialogSettings unboxes it, so the dialog is cancelable
     * unless this is changed before showing.
     */
    public Boolean cancelable = true;
    /**
     * Left null here; a null cancel or dismiss listener passed to the dialog means none runs, and
     * a null key listener is skipped.
     */
    public DialogInterface.OnCancelListener cancelListener;
    public DialogInterface.OnDismissListener dismissListener;
    public DialogInterface.OnKeyListener keyListener;

    /**
     * findViewById returns null for an id that is not in the layout, so a missing view leaves its
     * field null; a view of another class would throw ClassCastException at the cast. The three
     * dividers are looked up by names with number suffixes and are kept as plain views.
     */
    public DialogViews(ViewGroup decor) {
        Context context = decor.getContext();
        titleView = (TextView) decor.findViewById(ResourceIds.getViewId(context, "dialog_title"));
        messageView = (TextView) decor.findViewById(ResourceIds.getViewId(context, "dialog_message"));
        messageContent = (LinearLayout) decor.findViewById(ResourceIds.getViewId(context, "dialog_message_content"));
        positiveButton = (TextView) decor.findViewById(ResourceIds.getViewId(context, "positive_button"));
        negativeButton = (TextView) decor.findViewById(ResourceIds.getViewId(context, "negative_button"));
        neutralButton = (TextView) decor.findViewById(ResourceIds.getViewId(context, "neutral_button"));
        neutralDivider = decor.findViewById(ResourceIds.getViewId(context, "divider3"));
        negativeDivider = decor.findViewById(ResourceIds.getViewId(context, "divider4"));
        customContent = (FrameLayout) decor.findViewById(ResourceIds.getViewId(context, "dialog_custom_content"));
        iconView = (ImageView) decor.findViewById(ResourceIds.getViewId(context, "dialog_icon"));
        searchBox = (LinearLayout) decor.findViewById(ResourceIds.getViewId(context, "searchbox_alert_dialog"));
        middleDivider = decor.findViewById(ResourceIds.getViewId(context, "divider2"));
    }

    public static TextView getTitleView(DialogViews views) {
        return views.titleView;
    }

    public static LinearLayout getMessageContent(DialogViews views) {
        return views.messageContent;
    }

    public static TextView getMessageView(DialogViews views) {
        return views.messageView;
    }

    public static TextView getPositiveButton(DialogViews views) {
        return views.positiveButton;
    }

    public static TextView getNegativeButton(DialogViews views) {
        return views.negativeButton;
    }

    public static TextView getNeutralButton(DialogViews views) {
        return views.neutralButton;
    }

    public static View getNeutralDivider(DialogViews views) {
        return views.neutralDivider;
    }

    public static View getNegativeDivider(DialogViews views) {
        return views.negativeDivider;
    }

    public static Boolean getCancelable(DialogViews views) {
        return views.cancelable;
    }

    public static DialogInterface.OnCancelListener getCancelListener(DialogViews views) {
        return views.cancelListener;
    }

    public static DialogInterface.OnDismissListener getDismissListener(DialogViews views) {
        return views.dismissListener;
    }

    public static DialogInterface.OnKeyListener getKeyListener(DialogViews views) {
        return views.keyListener;
    }

    /**
     * Container whose background the theme methods replace.
     */
    public static LinearLayout getSearchBox(DialogViews views) {
        return views.searchBox;
    }

    public static View getMiddleDivider(DialogViews views) {
        return views.middleDivider;
    }

}
