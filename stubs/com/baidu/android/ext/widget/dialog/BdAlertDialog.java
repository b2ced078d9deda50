/* Stand-in for the Baidu alert dialog widget (com.baidu.android.ext.widget.dialog), which no registry serves. */
package com.baidu.android.ext.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * An alert: title, message or a custom view, a row of buttons, and an optional close mark. A
 * button click calls its listener, then closes the dialog. The builder's one-letter methods are
 * the short names some callers use.
 */
public class BdAlertDialog extends Dialog {

    public BdAlertDialog(Context context) {
        super(context);
    }

    public enum CancelXPosition {
        BOTTOM, TOP_RIGHT
    }

    /**
     * A button's click listener. Implementers override one of the three methods; a click calls
     * onClick, which reaches the overridden one.
     */
    public interface OnItemClickListener {
        default void onClick(View view) {
            onItemClick(view);
        }

        default void onItemClick(View view) {
            onButtonClick(view);
        }

        default void onButtonClick(View view) {
            onClick(view);
        }
    }

    public interface OnButtonClickListener extends OnItemClickListener {
    }

    public interface OnDialogClickListener extends OnItemClickListener {
    }

    /** A button's click listener as a single method. */
    public interface d extends OnItemClickListener {
        void a(View view);

        @Override
        default void onClick(View view) {
            a(view);
        }
    }

    public static class ButtonItem {
        final CharSequence text;
        final int textColorRes;
        final boolean bold;
        final int viewId;
        final OnItemClickListener listener;

        public ButtonItem(CharSequence text, OnItemClickListener listener) {
            this(text, 0, false, View.NO_ID, listener);
        }

        public ButtonItem(CharSequence text, d listener) {
            this(text, 0, false, View.NO_ID, listener);
        }

        public ButtonItem(CharSequence text, int textColorRes, boolean bold, int viewId, View.OnClickListener listener) {
            this(text, textColorRes, bold, viewId, new OnItemClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onClick(view);
                    }
                }
            });
        }

        public ButtonItem(CharSequence text, int textColorRes, boolean bold, int viewId, OnItemClickListener listener) {
            this.text = text;
            this.textColorRes = textColorRes;
            this.bold = bold;
            this.viewId = viewId;
            this.listener = listener;
        }
    }


    /** The builder under its short name. */
    public static class a extends Builder {
        public a(Context context) {
            super(context);
        }
    }

    public static ButtonItem b(CharSequence text, OnItemClickListener listener) {
        return new ButtonItem(text, listener);
    }

    public static ButtonItem b(CharSequence text, int textColorRes, boolean bold, int viewId, OnItemClickListener listener) {
        return new ButtonItem(text, textColorRes, bold, viewId, listener);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        private int titleColorRes;
        private int messageColorRes;
        private int dialogId = View.NO_ID;
        private int style;
        private int dialogType;
        private View view;
        private CancelXPosition cancelXPosition;
        private DialogInterface.OnDismissListener dismissListener;
        private final List<ButtonItem> buttons = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setTitle(int resId) {
            return setTitle(context.getText(resId));
        }

        public Builder k(CharSequence title) {
            return setTitle(title);
        }

        public Builder l(CharSequence title) {
            return setTitle(title);
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int resId) {
            return setMessage(context.getText(resId));
        }

        public Builder e(CharSequence message) {
            return setMessage(message);
        }

        public Builder f(CharSequence message) {
            return setMessage(message);
        }

        public Builder setTitleColor(int colorRes) {
            titleColorRes = colorRes;
            return this;
        }

        public Builder setMessageColor(int colorRes) {
            messageColorRes = colorRes;
            return this;
        }

        public Builder setDialogId(int id) {
            dialogId = id;
            return this;
        }

        /** 1: buttons side by side; otherwise stacked. */
        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder g(int style) {
            return setStyle(style);
        }

        public Builder setDialogType(int type) {
            dialogType = type;
            return this;
        }

        public Builder setView(View view) {
            this.view = view;
            return this;
        }

        public Builder setCancelXPosition(CancelXPosition position) {
            cancelXPosition = position;
            return this;
        }

        public Builder setOnDismissListener(DialogInterface.OnDismissListener listener) {
            dismissListener = listener;
            return this;
        }

        public Builder addButton(ButtonItem button) {
            buttons.add(button);
            return this;
        }

        public Builder b(ButtonItem button) {
            return addButton(button);
        }

        public Builder setPositiveButton(ButtonItem button) {
            buttons.add(0, button);
            return this;
        }

        public int getDialogType() {
            return dialogType;
        }

        public BdAlertDialog create() {
            BdAlertDialog dialog = new BdAlertDialog(context);
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setId(dialogId);
            int pad = Math.round(16 * context.getResources().getDisplayMetrics().density);
            root.setPadding(pad, pad, pad, pad);
            if (title != null && title.length() > 0) {
                root.addView(text(title, titleColorRes, true, 18));
            }
            if (message != null && message.length() > 0) {
                root.addView(text(message, messageColorRes, false, 15));
            }
            if (view != null) {
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                root.addView(view);
            }
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(style == 1 || buttons.size() == 2 ? LinearLayout.HORIZONTAL : LinearLayout.VERTICAL);
            for (ButtonItem item : buttons) {
                TextView button = text(item.text, item.textColorRes, item.bold, 16);
                button.setId(item.viewId);
                button.setGravity(Gravity.CENTER);
                button.setPadding(pad / 2, pad / 2, pad / 2, pad / 2);
                button.setOnClickListener(v -> {
                    if (item.listener != null) {
                        item.listener.onClick(v);
                    }
                    dialog.dismiss();
                });
                row.addView(button, new LinearLayout.LayoutParams(
                        row.getOrientation() == LinearLayout.HORIZONTAL ? 0 : ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            root.addView(row);
            View content = root;
            if (cancelXPosition != null) {
                TextView close = text("\u00d7", 0, false, 22);
                close.setContentDescription("close");
                close.setOnClickListener(v -> dialog.dismiss());
                if (cancelXPosition == CancelXPosition.BOTTOM) {
                    close.setGravity(Gravity.CENTER);
                    root.addView(close);
                } else {
                    FrameLayout frame = new FrameLayout(context);
                    frame.addView(root);
                    frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
                    content = frame;
                }
            }
            dialog.setContentView(content);
            if (dismissListener != null) {
                dialog.setOnDismissListener(dismissListener);
            }
            return dialog;
        }

        public BdAlertDialog a() {
            return create();
        }

        public BdAlertDialog show() {
            BdAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

        private TextView text(CharSequence value, int colorRes, boolean bold, int sizeSp) {
            TextView view = new TextView(context);
            view.setText(value);
            view.setTextSize(sizeSp);
            if (colorRes != 0) {
                view.setTextColor(context.getResources().getColor(colorRes, context.getTheme()));
            }
            if (bold) {
                view.setTypeface(Typeface.DEFAULT_BOLD);
            }
            return view;
        }
    }
}
